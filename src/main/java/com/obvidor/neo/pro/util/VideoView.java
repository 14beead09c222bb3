package com.obvidor.neo.pro.util;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.obvidor.neo.pro.player.PlayerWrapper;

import java.io.IOException;

/**
 * Surface that plays one stream through a PlayerWrapper. The URI opens once the surface exists
 * (SurfaceCallback), and a start asked for before preparation is carried out by PreparedListener.
 * The client listeners are read by the listeners of this package when the player calls them.
 */
public class VideoView extends SurfaceView {

    static final String TAG = "VideoView";

    Context context;
    PlayerWrapper player;
    SurfaceHolder surfaceHolder;
    MediaController mediaController;
    com.obvidor.neo.pro.player.PreparedListener preparedListener;
    com.obvidor.neo.pro.player.CompletionListener completionListener;
    com.obvidor.neo.pro.player.ErrorListener errorListener;
    boolean prepared;
    boolean startWhenPrepared;
    long seekWhenPrepared;
    int videoWidth, videoHeight, surfaceWidth, surfaceHeight, bufferPercentage;

    private Uri uri;
    private boolean hwAcceleration = true;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().addCallback(new SurfaceCallback(this));
    }

    /**
     * true plays through MediaPlayer, false through the ijk backend, from the next opened stream.
     */
    public void setHwAcceleration(boolean hwAcceleration) {
        this.hwAcceleration = hwAcceleration;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo();
    }

    void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        if (player != null) {
            player.release();
        }
        prepared = false;
        player = new PlayerWrapper(hwAcceleration);
        player.setPreparedListener(new PreparedListener(this));
        player.setVideoSizeListener(new VideoSizeListener(this));
        player.setCompletionListener(new CompletionListener(this));
        player.setErrorListener(new ErrorListener(this));
        player.setBufferingUpdateListener(new BufferingListener(this));
        player.setInfoListener(new InfoListener(this));
        bufferPercentage = 0;
        try {
            player.setDataSource(context, uri, null);
            player.setDisplay(surfaceHolder);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepare();
        } catch (IOException | IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + uri, ex);
            new ErrorListener(this).onError(player, 1, 0);
        }
    }

    public void setOnPreparedListener(com.obvidor.neo.pro.player.PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(com.obvidor.neo.pro.player.CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(com.obvidor.neo.pro.player.ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Starts at once when prepared; otherwise the start waits for preparation.
     */
    public void start() {
        if (player != null && prepared) {
            player.start();
            updatePlaybackState();
            startWhenPrepared = false;
        } else {
            startWhenPrepared = true;
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        return (player != null && prepared) ? player.getCurrentPosition() : 0;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    void updatePlaybackState() {
        Log.d(TAG, "playing=" + isPlaying() + " uri=" + uri);
    }
}
