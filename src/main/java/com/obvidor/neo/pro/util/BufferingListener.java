/*
 * Stores the buffering percentage from each player update in the owning VideoView's
 * bufferPercentage field.
 */
package com.obvidor.neo.pro.util;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class BufferingListener implements com.obvidor.neo.pro.player.BufferingListener {

    final VideoView videoView;

    BufferingListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(VideoSizeProvider vp, int percent) {

        videoView.bufferPercentage = percent;
    }
}
