// Stand-in for ijkplayer's IMediaPlayer (obfuscated tv.danmaku.ijk.media.player.b_2): the calls PlayerWrapper makes.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public interface b_2 {
    /** setDataSource */
    void a(Context context, Uri uri, Map<String, String> headers) throws IOException;

    /** setDisplay */
    void a(SurfaceHolder holder);

    /** setScreenOnWhilePlaying */
    void a(boolean screenOn);

    void a(c listener);

    void a(d listener);

    void a(e listener);

    void a(f listener);

    void a(g listener);

    void a(i listener);

    /** setAudioStreamType */
    void b(int streamType);

    /** prepareAsync */
    void e();

    /** start */
    void f();

    /** stop */
    void g();

    /** pause */
    void h();

    /** getVideoWidth */
    int i();

    /** getVideoHeight */
    int j();

    /** release */
    void k();

    /** reset */
    void l();

    void setVolume(float left, float right);

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();
}
