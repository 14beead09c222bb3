/*
 * Callback for backend info events; the adapters ignore its boolean result.
 */
package com.obvidor.neo.pro.player;

public interface InfoListener {

    boolean onInfo(VideoSizeProvider player, int what, int extra);
}
