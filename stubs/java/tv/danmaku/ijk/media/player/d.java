// Stand-in for ijkplayer's IMediaPlayer.OnCompletionListener (obfuscated tv.danmaku.ijk.media.player.d).
package tv.danmaku.ijk.media.player;

public interface d {
    void a(b_2 player);
}
