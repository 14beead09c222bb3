package com.obvidor.neo.pro.player;

class IjkErrorAdapter implements tv.danmaku.ijk.media.player.e
{
    final PlayerWrapper player;

    IjkErrorAdapter(PlayerWrapper player) {
        this.player = player;
    }

    /**
     * Always returns false whatever the listener returns; the listener's result is discarded.
     */
    @Override
    public boolean a(tv.danmaku.ijk.media.player.b_2 ijkPlayer, int what, int extra) {
        if (player.errorListener != null) player.errorListener.onError(player.self, what, extra);
        return false;
    }
}
