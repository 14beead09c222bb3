/*
 * Completion callback that VideoLoadTask attaches to the player's video view; it only logs that
 * playback ended, under the player's log tag.
 */
package com.obvidor.neo;

import android.util.Log;

import com.obvidor.neo.pro.player.CompletionListener;
import com.obvidor.neo.pro.player.VideoSizeProvider;

class VideoCompletionListener implements CompletionListener {
    final VideoLoadTask task;

    VideoCompletionListener(VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(VideoSizeProvider videoSizeProvider) {
        Log.d(task.player.logTag, "MediaPlay onCompletion");
    }
}
