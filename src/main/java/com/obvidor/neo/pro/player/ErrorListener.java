/*
 * Callback for playback errors; the adapters ignore the boolean it returns.
 */
package com.obvidor.neo.pro.player;

public interface ErrorListener {

    boolean onError(VideoSizeProvider player, int what, int extra);
}
