package com.obvidor.neo.pro.player;

class IjkInfoAdapter implements tv.danmaku.ijk.media.player.f
{
    final PlayerWrapper player;

    IjkInfoAdapter(PlayerWrapper player) {
        this.player = player;
    }

    /**
     * The listener's result is dropped, and false is returned even when the listener handled the
     * info.
     */
    @Override
    public boolean a(tv.danmaku.ijk.media.player.b_2 ijkPlayer, int what, int extra)
    {
        if (player.infoListener != null) player.infoListener.onInfo(player.self, what, extra);
        return false;
    }
}
