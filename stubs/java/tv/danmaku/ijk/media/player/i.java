// Stand-in for ijkplayer's IMediaPlayer.OnVideoSizeChangedListener (obfuscated tv.danmaku.ijk.media.player.i).
package tv.danmaku.ijk.media.player;

public interface i {
    void a(b_2 player, int width, int height, int sarNum, int sarDen);
}
