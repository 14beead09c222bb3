/*
 * Relays MediaPlayer completion to the wrapper's completionListener, passing the wrapper as
 * player; does nothing while no listener is set.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativeCompletionAdapter implements MediaPlayer.OnCompletionListener
{
    final PlayerWrapper player;

    NativeCompletionAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        if (player.completionListener != null) player.completionListener.onCompletion(player.self);
    }
}
