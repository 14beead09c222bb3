/*
 * Tells the wrapper's preparedListener when MediaPlayer finishes preparing; the wrapper, not
 * MediaPlayer, is passed on.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativePreparedAdapter implements MediaPlayer.OnPreparedListener
{
    final PlayerWrapper player;

    NativePreparedAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (player.preparedListener != null) player.preparedListener.onPrepared(player.self);
    }
}
