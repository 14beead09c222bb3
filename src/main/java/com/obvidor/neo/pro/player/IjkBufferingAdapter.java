/*
 * Relays IMediaPlayer buffering percentages to the wrapper's current bufferingListener, read at
 * callback time, and skips the call while it is null.
 */
package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkBufferingAdapter implements IMediaPlayer.OnBufferingUpdateListener
{
    final PlayerWrapper player;

    IjkBufferingAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer ijkPlayer, int percent)
    {
        if (player.bufferingListener != null) player.bufferingListener.onBufferingUpdate(player.self, percent);
    }
}
