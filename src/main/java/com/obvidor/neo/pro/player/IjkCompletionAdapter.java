package com.obvidor.neo.pro.player;

/**
 * Forwards completion as the wrapper via player.self. Does nothing while completionListener is
 * null.
 */
class IjkCompletionAdapter implements tv.danmaku.ijk.media.player.d
{
    final PlayerWrapper player;

    IjkCompletionAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override // this one has to be named like this to match IJKMediaplayer method exactly
    public void a(tv.danmaku.ijk.media.player.b_2 ijkPlayer) {
        if (player.completionListener != null) player.completionListener.onCompletion(player.self);
    }
}
