/*
 * Starts a stream URL in the player's video view behind a loading dialog. onPreExecute runs on the
 * UI thread. It hides the video background, creates the static VolkaPlayer.loadingDialog with a
 * DialogKeyListener, shows it, and stops any current playback. doInBackground just returns the
 * first argument. startVideo then sets the URI and attaches the prepared, completion and error
 * listeners, which later start playback or clean up and dismiss the dialog. Each listener receives
 * this task to reach the player.
 */
package com.obvidor.neo;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.view.View;

import com.obvidor.neo.pro.dialog.LoadingDialog;

public class VideoLoadTask extends AsyncTask<String, Void, String> {

    final VolkaPlayer player;

    public VideoLoadTask(VolkaPlayer player) {
        this.player = player;
    }
    protected String resolveUrl(String... params) {
        return params[0];
    }
    protected void startVideo(String url) {
        if ((player.videoView != null) && (url != null)) {
            // Low-profile mode dims the system bars during playback.
            player.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            if (url.contains("rtmp") && url.contains(" ")) {
                // rtmp URLs containing spaces are rewritten by the playback service; a failed rewrite
                // leaves a blank URL, which the check below turns back
                if (player.playbackService != null) {
                    try {
                        url = player.playbackService.startStream(url);
                    } catch (RemoteException e) {
                        url="";
                        e.printStackTrace();
                    }
                }
            }
            // For a blank URL, playback is stopped and the loading dialog closed before dialog id
            // 3 is shown, so no stale stream keeps running behind it.
            if (url.trim().isEmpty()) {
                if (player.videoView.isPlaying()) {
                    player.videoView.stopPlayback();
                }
                if (VolkaPlayer.loadingDialog.isShowing()) {
                    VolkaPlayer.loadingDialog.dismiss();
                }
                player.showDialog(3);
                return;
            }
            player.onPlaybackProgress(1);
            Uri videoUri = Uri.parse(url);
            player.videoView.setVideoURI(videoUri);
            // The prepared listener starts playback, so nothing plays until the stream set just
            // above is ready.
            player.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            player.videoView.setOnCompletionListener(new VideoCompletionListener(this));
            player.videoView.setOnErrorListener(new VideoErrorListener(this));
        }
    }

    @Override
    protected void onCancelled() {
    }
    @Override
    protected void onPreExecute() {
        player.setVideoBackground(false);
        VolkaPlayer.loadingDialog = LoadingDialog.createDialog(player.findViewById(R.id.tutView).getContext(), new DialogKeyListener(this));
        VolkaPlayer.loadingDialog.setMessage(player.getResources().getString(R.string.LOADING_CONTENT));
        VolkaPlayer.loadingDialog.show();
        if (player.videoView.isPlaying()) {
            player.videoView.stopPlayback();
        }
    }
    @Override
    protected String doInBackground(String... urls) {
        return resolveUrl(urls);
    }
    @Override
    protected void onPostExecute(String result) {
        startVideo(result);
    }

}
