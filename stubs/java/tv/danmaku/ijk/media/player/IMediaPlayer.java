// Stand-in for ijkplayer's IMediaPlayer and its listener interfaces: the calls PlayerWrapper makes.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDisplay(SurfaceHolder holder);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setAudioStreamType(int streamType);

    void prepareAsync();

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    void release();

    void reset();

    void setVolume(float left, float right);

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer player, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }
}
