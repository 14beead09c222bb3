// Stand-in for ijkplayer's native IjkMediaPlayer: decodes nothing; it holds its data source, listeners and
// state, and reports preparation on the main thread as the real player does.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.Map;

public class IjkMediaPlayer implements b_2 {
    private Uri dataSource;
    private boolean prepared, playing;
    private long position;
    private g preparedListener;

    public void a(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri;
    }

    public void a(SurfaceHolder holder) {
    }

    public void a(boolean screenOn) {
    }

    public void a(c listener) {
    }

    public void a(d listener) {
    }

    public void a(e listener) {
    }

    public void a(f listener) {
    }

    public void a(g listener) {
        preparedListener = listener;
    }

    public void a(i listener) {
    }

    public void b(int streamType) {
    }

    public void e() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = true;
            if (preparedListener != null) preparedListener.a(this);
        });
    }

    public void f() {
        playing = prepared;
    }

    public void g() {
        playing = false;
        prepared = false;
    }

    public void h() {
        playing = false;
    }

    public int i() {
        return 0;
    }

    public int j() {
        return 0;
    }

    public void k() {
        l();
        preparedListener = null;
    }

    public void l() {
        g();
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
