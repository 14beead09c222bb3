/*
 * Ties the VideoView's player to its drawing surface. Creation stores the holder and opens the
 * video. Each size change is recorded and may complete a start that PreparedListener put off.
 * Destruction hides the controller, then resets, releases and drops the player.
 */
package com.obvidor.neo.pro.util;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

    final VideoView videoView;

    SurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;

        // Finishes a start that PreparedListener deferred, once the surface matches the video
        // size. Only a start that was asked for (startWhenPrepared) is carried out.
        if (videoView.player != null && videoView.prepared && videoView.startWhenPrepared && videoView.videoWidth == w && videoView.videoHeight == h) {
            // The pending seek is applied before start, as in PreparedListener.
            if (videoView.seekWhenPrepared != 0) {
                videoView.player.seekTo(videoView.seekWhenPrepared);
                videoView.seekWhenPrepared = 0;
            }
            videoView.player.start();
            videoView.updatePlaybackState();
            videoView.startWhenPrepared = false;

            if (videoView.mediaController != null) {
                videoView.mediaController.show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        // The holder must be stored before openVideo runs.
        videoView.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }

        if (videoView.player != null) {
            videoView.player.reset();
            videoView.player.release();
            // Clearing the field makes the check in surfaceChanged fail until a new player is set.
            videoView.player = null;
        }
    }
}
