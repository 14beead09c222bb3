package com.obvidor.neo.pro.player;

public interface VideoSizeListener {

    /**
     * sarNum and sarDen are 0 from the native backend, so guard any division by sarDen.
     */
    void onVideoSizeChanged(VideoSizeProvider player, int width, int height, int sarNum, int sarDen);
}
