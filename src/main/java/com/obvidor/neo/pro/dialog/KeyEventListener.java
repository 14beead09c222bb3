/*
 * Callback through which a dialog passes on a key press, with its key code and event.
 */
package com.obvidor.neo.pro.dialog;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(int code, KeyEvent event);
}
