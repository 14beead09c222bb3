/*
 * Gives callers one playback API over either Android's MediaPlayer or the IJK IMediaPlayer, chosen
 * once in the constructor. Every control method checks useNativePlayer and forwards to that
 * backend, while the other backend field stays null. Listener setters store the caller's listener
 * in a package-private field and register a new adapter on the backend; when the backend calls
 * back, the adapter reads that field and passes self, so listeners see the wrapper rather than the
 * backend. The backends expect setDataSource, then prepare, then start once the prepared callback
 * arrives.
 */
package com.obvidor.neo.pro.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerWrapper implements VideoSizeProvider {

    /**
     * Set only by the constructor, so one wrapper never switches backend.
     */
    private boolean useNativePlayer = true;

    private IMediaPlayer ijkPlayer = null;
    private MediaPlayer nativePlayer = null;

    /**
     * Package-private so the adapters in this package can read the current listener when a
     * callback fires; a null field means that callback is dropped.
     */
    BufferingListener bufferingListener;
    CompletionListener completionListener;
    ErrorListener errorListener;
    InfoListener infoListener;
    PreparedListener preparedListener;
    VideoSizeListener videoSizeListener;
    /**
     * Assigned in the constructor; the adapters pass it to listeners, which see only width and
     * height through VideoSizeProvider.
     */
    VideoSizeProvider self = null;

    // constructor parameter set wether to use native or IJK player
    public PlayerWrapper(boolean useNative) {

        useNativePlayer = useNative;

        // point self to this instance to be passed as VideoSizeProvider object, needed for callbacks
        self = this;

        // Only the chosen backend is created, leaving the other field null for the wrapper's
        // lifetime.
        if (useNativePlayer) {
            nativePlayer = new MediaPlayer();
            if (ijkPlayer != null) {
                ijkPlayer.stop();
                ijkPlayer = null;
            }
        } else {
            ijkPlayer = new IjkMediaPlayer();
            if (nativePlayer != null) {
                nativePlayer.stop();
                nativePlayer = null;
            }
        }
    }
    /**
     * Asynchronous: it returns at once and the prepared listener fires when the backend is ready,
     * so start should wait for that callback. A data source must be set first.
     */
    public void prepare() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.prepareAsync();
        } else {
            if (ijkPlayer != null) ijkPlayer.prepareAsync();
        }
    }
    public void setVolume(float leftVolume, float rightVolume) {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setVolume(leftVolume, rightVolume);
        } else {
            if (ijkPlayer != null) ijkPlayer.setVolume(leftVolume, rightVolume);
        }
    }
    public void setAudioStreamType(int streamtype) {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setAudioStreamType(streamtype);
        } else {
            if (ijkPlayer != null) ijkPlayer.setAudioStreamType(streamtype);
        }
    }
    /**
     * The native player takes int milliseconds, so the long is narrowed and values above
     * Integer.MAX_VALUE (about 24.8 days) wrap; IJK receives the long unchanged.
     */
    public void seekTo(long msec) {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.seekTo((int) msec);
        } else {
            if (ijkPlayer != null) ijkPlayer.seekTo(msec);
        }
    }
    /**
     * An IOException from either backend propagates to the caller; headers are passed through as
     * given.
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setDataSource(context, uri, headers);
        } else {
            if (ijkPlayer != null) ijkPlayer.setDataSource(context, uri, headers);
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setDisplay(sh);
        } else {
            if (ijkPlayer != null) ijkPlayer.setDisplay(sh);
        }
    }

    /**
     * Each call registers a fresh adapter on the backend. Passing null keeps the adapter
     * registered, but it stops forwarding because it checks the field on every callback.
     */
    public final void setBufferingUpdateListener(BufferingListener listener) {

        bufferingListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnBufferingUpdateListener(new NativeBufferingAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnBufferingUpdateListener(new IjkBufferingAdapter(this));
        }
    }

    public final void setCompletionListener(CompletionListener listener) {

        completionListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnCompletionListener(new NativeCompletionAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnCompletionListener(new IjkCompletionAdapter(this));
        }
    }

    /**
     * The listener hears every error, but the adapter returns false to the backend regardless of
     * its answer.
     */
    public final void setErrorListener(ErrorListener listener) {

        errorListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnErrorListener(new NativeErrorAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnErrorListener(new IjkErrorAdapter(this));
        }
    }

    public final void setInfoListener(InfoListener listener) {

        infoListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnInfoListener(new NativeInfoAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnInfoListener(new IjkInfoAdapter(this));
        }
    }

    /**
     * Register this before prepare, since prepare is asynchronous and the adapter only forwards to
     * a listener already stored.
     */
    public final void setPreparedListener(PreparedListener listener) {

        preparedListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnPreparedListener(new NativePreparedAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnPreparedListener(new IjkPreparedAdapter(this));
        }
    }

    public final void setVideoSizeListener(VideoSizeListener listener) {

        videoSizeListener = listener;

        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setOnVideoSizeChangedListener(new NativeVideoSizeAdapter(this));
        } else {
            if (ijkPlayer != null) ijkPlayer.setOnVideoSizeChangedListener(new IjkVideoSizeAdapter(this));
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.setScreenOnWhilePlaying(screenOn);
        } else {
            if (ijkPlayer != null) ijkPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }
    public void start() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.start();
        } else {
            if (ijkPlayer != null) ijkPlayer.start();
        }
    }
    public void stop() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.stop();
        } else {
            if (ijkPlayer != null) ijkPlayer.stop();
        }
    }
    public void pause() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.pause();
        } else {
            if (ijkPlayer != null) ijkPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        if (useNativePlayer) {
            if (nativePlayer != null) return nativePlayer.getVideoWidth();
        } else {
            if (ijkPlayer != null) return ijkPlayer.getVideoWidth();
        }
        return -1;
    }

    @Override
    public int getVideoHeight() {
        if (useNativePlayer) {
            if (nativePlayer != null) return nativePlayer.getVideoHeight();
        } else {
            if (ijkPlayer != null) return ijkPlayer.getVideoHeight();
        }
        return -1;
    }

    public boolean isPlaying() {
        if (useNativePlayer) {
            if (nativePlayer != null) return nativePlayer.isPlaying();
        } else {
            if (ijkPlayer != null) return ijkPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Milliseconds; the native player's int result is widened to long.
     */
    public long getCurrentPosition() {
        if (useNativePlayer) {
            if (nativePlayer != null) return nativePlayer.getCurrentPosition();
        } else {
            if (ijkPlayer != null) return ijkPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Milliseconds, widened from int on the native backend as in getCurrentPosition.
     */
    public long getDuration() {
        if (useNativePlayer) {
            if (nativePlayer != null) return nativePlayer.getDuration();
        } else {
            if (ijkPlayer != null) return ijkPlayer.getDuration();
        }
        return 0;
    }

    /**
     * The backend reference is kept after release, so no other method should be called afterwards;
     * create a new PlayerWrapper to play again.
     */
    public void release() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.release();
        } else {
            if (ijkPlayer != null) ijkPlayer.release();
        }
    }

    /**
     * Returns the backend to its idle state so setDataSource and prepare can run again on the same
     * wrapper; the wrapper's listener fields are left untouched.
     */
    public void reset() {
        if (useNativePlayer) {
            if (nativePlayer != null) nativePlayer.reset();
        } else {
            if (ijkPlayer != null) ijkPlayer.reset();
        }
    }
}
