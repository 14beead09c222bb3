/*
 * Callback invoked when asynchronous preparation started by PlayerWrapper.prepare finishes.
 */
package com.obvidor.neo.pro.player;

public interface PreparedListener {

    void onPrepared(VideoSizeProvider player);
}
