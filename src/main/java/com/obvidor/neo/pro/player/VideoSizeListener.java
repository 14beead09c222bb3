package com.obvidor.neo.pro.player;

public interface VideoSizeListener {

    /**
     * sarNum and arDen are 0 from the native backend, so guard any division by arDen.
     */
    void onVideoSizeChanged(VideoSizeProvider player, int width, int height, int sarNum, int arDen);
}
