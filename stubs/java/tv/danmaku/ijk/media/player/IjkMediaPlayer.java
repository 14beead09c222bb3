// Stand-in for ijkplayer's native IjkMediaPlayer: decodes nothing; it holds its data source, listeners and
// state, and reports preparation on the main thread as the real player does.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private Uri dataSource;
    private boolean prepared, playing;
    private long position;
    private OnPreparedListener preparedListener;

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    public void start() {
        playing = prepared;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void pause() {
        playing = false;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void release() {
        reset();
        preparedListener = null;
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void setVolume(float left, float right) {
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }
}
