/*
 * Tells the wrapper's preparedListener when the IJK backend finishes preparing, passing the
 * wrapper rather than the backend.
 */
package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPreparedAdapter implements IMediaPlayer.OnPreparedListener
{
    final PlayerWrapper player;

    IjkPreparedAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer ijkPlayer) {
        if (player.preparedListener != null) player.preparedListener.onPrepared(player.self);
    }
}
