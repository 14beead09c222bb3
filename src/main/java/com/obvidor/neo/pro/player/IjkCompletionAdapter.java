package com.obvidor.neo.pro.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Forwards completion as the wrapper via player.self. Does nothing while completionListener is
 * null.
 */
class IjkCompletionAdapter implements IMediaPlayer.OnCompletionListener
{
    final PlayerWrapper player;

    IjkCompletionAdapter(PlayerWrapper player) {
        this.player = player;
    }

    @Override // this one has to be named like this to match IJKMediaplayer method exactly
    public void onCompletion(IMediaPlayer ijkPlayer) {
        if (player.completionListener != null) player.completionListener.onCompletion(player.self);
    }
}
