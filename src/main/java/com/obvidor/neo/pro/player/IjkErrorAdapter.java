/*
 * Relays IMediaPlayer errors with what and extra unchanged; always returns false, whatever the
 * listener answers, and does nothing more while no listener is set.
 */
package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkErrorAdapter implements IMediaPlayer.OnErrorListener
{
    final PlayerWrapper player;

    IjkErrorAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer ijkPlayer, int what, int extra) {
        if (player.errorListener != null) player.errorListener.onError(player.self, what, extra);
        return false;
    }
}
