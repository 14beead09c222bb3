// Stand-in for ijkplayer's IMediaPlayer.OnBufferingUpdateListener (obfuscated tv.danmaku.ijk.media.player.c).
package tv.danmaku.ijk.media.player;

public interface c {
    void a(b_2 player, int percent);
}
