/*
 * Logs each info code the player reports for the VideoView at verbose level and returns true for
 * every such event.
 */
package com.obvidor.neo.pro.util;

import android.util.Log;

import com.obvidor.neo.pro.player.VideoSizeProvider;

class InfoListener implements com.obvidor.neo.pro.player.InfoListener {

    final VideoView videoView;

    InfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(VideoSizeProvider vp, int what, int extra) {
        Log.v(videoView.TAG, "OnInfoListener=" + what);
        return true;
    }
}
