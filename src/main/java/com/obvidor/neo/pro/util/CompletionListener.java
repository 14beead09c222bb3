/*
 * When playback ends, hides the VideoView's media controller if it has one. It then forwards the
 * event to the view's own completion listener, passing the view's player rather than the provider
 * it received.
 */
package com.obvidor.neo.pro.util;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class CompletionListener implements com.obvidor.neo.pro.player.CompletionListener {

    final VideoView videoView;

    CompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(VideoSizeProvider mp) {
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(this.videoView.player);
        }
    }
}
