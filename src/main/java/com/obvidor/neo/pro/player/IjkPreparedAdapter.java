package com.obvidor.neo.pro.player;

class IjkPreparedAdapter implements tv.danmaku.ijk.media.player.g
{
    final PlayerWrapper player;

    IjkPreparedAdapter(PlayerWrapper player) {
        this.player = player;
    }

    /**
     * Reports the wrapper through player.self. Skipped when preparedListener is null.
     */
    @Override
    public void a(tv.danmaku.ijk.media.player.b_2 ijkPlayer) {
        if (player.preparedListener != null) player.preparedListener.onPrepared(player.self);
    }
}
