// Stand-in for ijkplayer's IMediaPlayer.OnPreparedListener (obfuscated tv.danmaku.ijk.media.player.g).
package tv.danmaku.ijk.media.player;

public interface g {
    void a(b_2 player);
}
