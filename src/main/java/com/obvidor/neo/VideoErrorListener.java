/*
 * Error callback that VideoLoadTask attaches to the video view. It reports every playback error to
 * Google Analytics with the "what" code as the label. For non-negative codes it also stops
 * playback and dismisses the shared loading dialog.
 */
package com.obvidor.neo;

import com.google.android.gms.analytics.HitBuilders;
import com.obvidor.neo.pro.player.ErrorListener;
import com.obvidor.neo.pro.player.VideoSizeProvider;

class VideoErrorListener implements ErrorListener {
    final VideoLoadTask task;

    VideoErrorListener(VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onError(VideoSizeProvider videoSizeProvider, int what, int extra) {
        task.player.tracker.send(new HitBuilders.EventBuilder()
                .setCategory("VideoPlayer")
                .setAction("OnErrorListener")
                .setLabel("what=" + what)
                .setValue(1L)
                .build());

        // Negative codes are only reported; playback and the loading dialog are left as they are.
        if (what >= 0) {
            if (task.player.videoView.isPlaying()) {
                task.player.videoView.stopPlayback();
            }
            if (VolkaPlayer.loadingDialog.isShowing()) {
                VolkaPlayer.loadingDialog.dismiss();
            }
        }
        return false;
    }
}
