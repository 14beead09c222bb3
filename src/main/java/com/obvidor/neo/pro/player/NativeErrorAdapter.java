/*
 * Relays MediaPlayer errors with what and extra unchanged; always returns false, ignoring the
 * listener's answer, so MediaPlayer treats the error as unhandled.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativeErrorAdapter implements MediaPlayer.OnErrorListener {

    final PlayerWrapper player;

    NativeErrorAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player.errorListener != null) player.errorListener.onError(player.self, what, extra);
        return false;
    }
}
