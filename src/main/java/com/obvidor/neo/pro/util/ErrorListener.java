/*
 * Handles player errors for a VideoView: logs both codes, hides the media controller and offers
 * the error to the view's own error listener.
 */
package com.obvidor.neo.pro.util;

import android.util.Log;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class ErrorListener implements com.obvidor.neo.pro.player.ErrorListener {

    final VideoView videoView;

    ErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(VideoSizeProvider vp, int what, int extra) {
        Log.d(videoView.TAG, "Error: " + what + "," + extra);
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.errorListener != null) {
            if (videoView.errorListener.onError(this.videoView.player, what, extra)) {
                return true;
            }
        }
        if (videoView.getWindowToken() != null) {
            videoView.context.getResources();
        }
        // The error is reported as handled in every case, whatever the view's listener returned.
        return true;
    }
}
