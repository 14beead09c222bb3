/*
 * Callback run through PlayerWrapper's adapters when playback finishes.
 */
package com.obvidor.neo.pro.player;

public interface CompletionListener {

    void onCompletion(VideoSizeProvider player);
}
