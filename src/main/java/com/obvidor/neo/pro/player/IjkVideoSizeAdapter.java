/*
 * Relays IMediaPlayer size changes, including the sample aspect ratio numerator and denominator,
 * to the wrapper's videoSizeListener, passing the wrapper itself as provider.
 */
package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkVideoSizeAdapter implements IMediaPlayer.OnVideoSizeChangedListener
{
    final PlayerWrapper player;

    IjkVideoSizeAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer ijkPlayer, int width, int height, int sar_num, int sar_den) {
        if (player.videoSizeListener != null) player.videoSizeListener.onVideoSizeChanged(player.self, width, height, sar_num, sar_den);
    }
}
