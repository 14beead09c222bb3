/*
 * Read-only view of video dimensions that PlayerWrapper passes to every listener.
 */
package com.obvidor.neo.pro.player;

public interface VideoSizeProvider {

    int getVideoWidth();
    int getVideoHeight();
}
