// Stand-in for ijkplayer's IMediaPlayer.OnInfoListener (obfuscated tv.danmaku.ijk.media.player.f).
package tv.danmaku.ijk.media.player;

public interface f {
    boolean a(b_2 player, int what, int extra);
}
