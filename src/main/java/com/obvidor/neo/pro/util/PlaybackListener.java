/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.obvidor.neo.pro.util;

public interface PlaybackListener {
}
