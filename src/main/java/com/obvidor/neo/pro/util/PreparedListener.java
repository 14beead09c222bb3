/*
 * Runs when the player finishes preparing: marks the VideoView prepared, notifies its listener,
 * enables the controller and records the video size. For a sized video, it fixes the surface to
 * that size and applies the pending seek and start only if the surface already matches. If not,
 * SurfaceCallback.surfaceChanged finishes the start later. Media whose width or height is 0 gets
 * the pending seek and start at once.
 */
package com.obvidor.neo.pro.util;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class PreparedListener implements com.obvidor.neo.pro.player.PreparedListener {

    final VideoView videoView;

    PreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(VideoSizeProvider vp) {
        videoView.prepared = true;
        if (videoView.preparedListener != null) {
            this.videoView.preparedListener.onPrepared(this.videoView.player);
        }

        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        videoView.videoWidth = vp.getVideoWidth();
        videoView.videoHeight = vp.getVideoHeight();

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {

            // setFixedSize requests a resize that later reaches surfaceChanged. A 640x360 video on
            // a 1280x720 surface skips the block below and leaves startWhenPrepared true for
            // surfaceChanged.
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            // Start only once the surface already has the video's size.
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {

                if (videoView.seekWhenPrepared != 0) {
                    videoView.player.seekTo(videoView.seekWhenPrepared);
                    // The seek is cleared after use so it is not applied again.
                    videoView.seekWhenPrepared = 0;
                }
                if (videoView.startWhenPrepared) {
                    videoView.player.start();
                    videoView.updatePlaybackState();
                    videoView.startWhenPrepared = false;
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show();
                    }
                } else if (!videoView.isPlaying() && (videoView.seekWhenPrepared != 0 || videoView.getCurrentPosition() > 0)) {

                    if (videoView.mediaController != null) {
                        // A paused player that has a position gets the controller shown with an
                        // argument of 0.
                        videoView.mediaController.show(0);
                    }
                }
            }
        } else {

            if (videoView.seekWhenPrepared != 0) {
                videoView.player.seekTo(videoView.seekWhenPrepared);
                // Cleared so the seek is not repeated if start is asked for again.
                videoView.seekWhenPrepared = 0;
            }

            if (videoView.startWhenPrepared) {
                videoView.player.start();
                videoView.updatePlaybackState();
                videoView.startWhenPrepared = false;
            }
        }
    }
}
