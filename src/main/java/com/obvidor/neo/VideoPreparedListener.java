/*
 * Prepared callback that VideoLoadTask attaches; it starts playback once the stream is ready and
 * sends a Play event labeled with the current channel's name. If starting or sending throws, the
 * exception goes to Google Analytics as non-fatal instead. In both cases the shared loading dialog
 * is then dismissed and player.updateVolume is called.
 */
package com.obvidor.neo;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.obvidor.neo.pro.player.PreparedListener;
import com.obvidor.neo.pro.player.VideoSizeProvider;

class VideoPreparedListener implements PreparedListener {
    final VideoLoadTask task;

    VideoPreparedListener(VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(VideoSizeProvider videoSizeProvider) {
        try {
            task.player.videoView.start();
            // Google Analytics Play Event Logging
            task.player.tracker.send(new HitBuilders.EventBuilder().setCategory("Stream").setAction("Play").setLabel(task.player.currentChannel.getName()).setValue(1L).build());
        } catch (Exception startVideoEx) {
            startVideoEx.printStackTrace();
            task.player.tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(task.player, null)
                            .getDescription(Thread.currentThread().getName(), startVideoEx))
                    .setFatal(false).build());
        }
        // Placed after the try so the dialog closes even when starting playback fails.
        if (VolkaPlayer.loadingDialog.isShowing()) {
            VolkaPlayer.loadingDialog.dismiss();
        }

        task.player.updateVolume();
    }
}
