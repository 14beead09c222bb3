/*
 * Relays MediaPlayer info events to the wrapper's infoListener; the listener's boolean is
 * discarded and false is always returned.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativeInfoAdapter implements MediaPlayer.OnInfoListener
{
    final PlayerWrapper player;

    NativeInfoAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        if (player.infoListener != null) player.infoListener.onInfo(player.self, what, extra);
        return false;
    }
}
