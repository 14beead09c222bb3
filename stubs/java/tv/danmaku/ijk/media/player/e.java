// Stand-in for ijkplayer's IMediaPlayer.OnErrorListener (obfuscated tv.danmaku.ijk.media.player.e).
package tv.danmaku.ijk.media.player;

public interface e {
    boolean a(b_2 player, int what, int extra);
}
