package com.obvidor.neo.pro.player;

/**
 * Forwards width, height, sar_num and sar_den unchanged. Ignored while videoSizeListener is null.
 */
class IjkVideoSizeAdapter implements tv.danmaku.ijk.media.player.i
{
    final PlayerWrapper player;

    IjkVideoSizeAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void a(tv.danmaku.ijk.media.player.b_2 ijkPlayer, int width, int height, int sar_num, int sar_den) {
        if (player.videoSizeListener != null) player.videoSizeListener.onVideoSizeChanged(player.self, width, height, sar_num, sar_den);
    }
}
