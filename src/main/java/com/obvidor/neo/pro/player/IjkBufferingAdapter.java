package com.obvidor.neo.pro.player;

class IjkBufferingAdapter implements tv.danmaku.ijk.media.player.c
{
    final PlayerWrapper player;

    IjkBufferingAdapter(PlayerWrapper player) {
        this.player = player;
    }

    /**
     * Reads bufferingListener at each update, so a later setter call takes effect here.
     */
    @Override
    public void a(tv.danmaku.ijk.media.player.b_2 ijkPlayer, int percent)
    {
        if (player.bufferingListener != null) player.bufferingListener.onBufferingUpdate(player.self, percent);
    }
}
