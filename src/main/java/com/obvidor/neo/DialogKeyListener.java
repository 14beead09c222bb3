/*
 * Key listener passed to the loading dialog that VideoLoadTask creates; its handler ignores every
 * key event it receives.
 */
package com.obvidor.neo;

import android.view.KeyEvent;

import com.obvidor.neo.pro.dialog.KeyEventListener;

class DialogKeyListener implements KeyEventListener {
    final VideoLoadTask task;

    DialogKeyListener(VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onKeyEvent(int code, KeyEvent event) {
    }
}
