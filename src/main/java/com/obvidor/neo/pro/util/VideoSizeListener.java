/*
 * Receives video size and sample-aspect-ratio changes for a VideoView but ignores them;
 * PreparedListener reads the size instead.
 */
package com.obvidor.neo.pro.util;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class VideoSizeListener implements com.obvidor.neo.pro.player.VideoSizeListener {

    final VideoView videoView;

    VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(VideoSizeProvider vp, int width, int height, int sarNum, int sarDen) {

    }
}
