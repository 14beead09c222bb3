/*
 * Forwards MediaPlayer buffering percentages to the wrapper's current bufferingListener, read at
 * callback time, and skips the call while it is null.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativeBufferingAdapter implements MediaPlayer.OnBufferingUpdateListener
{
    final PlayerWrapper player;

    NativeBufferingAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        if (player.bufferingListener != null) player.bufferingListener.onBufferingUpdate(player.self, percent);
    }
}
