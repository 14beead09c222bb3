/*
 * Relays MediaPlayer size changes; the native callback carries no aspect ratio, so sarNum and
 * sarDen are sent as 0.
 */
package com.obvidor.neo.pro.player;

import android.media.MediaPlayer;

class NativeVideoSizeAdapter implements MediaPlayer.OnVideoSizeChangedListener
{
    final PlayerWrapper player;

    NativeVideoSizeAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (player.videoSizeListener != null) player.videoSizeListener.onVideoSizeChanged(player.self, width, height, 0, 0);
    }
}
