/*
 * Callback receiving a buffering percentage, with the wrapper as player.
 */
package com.obvidor.neo.pro.player;

public interface BufferingListener {

    void onBufferingUpdate(VideoSizeProvider player, int percentage);
}
