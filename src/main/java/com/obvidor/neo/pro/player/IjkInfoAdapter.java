/*
 * Relays IMediaPlayer info events to the wrapper's infoListener; the listener's boolean is
 * discarded and false is always returned to the backend.
 */
package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkInfoAdapter implements IMediaPlayer.OnInfoListener
{
    final PlayerWrapper player;

    IjkInfoAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer ijkPlayer, int what, int extra)
    {
        if (player.infoListener != null) player.infoListener.onInfo(player.self, what, extra);
        return false;
    }
}
