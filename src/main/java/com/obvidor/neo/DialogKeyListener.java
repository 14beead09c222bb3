package com.obvidor.neo;

import android.view.KeyEvent;

import com.obvidor.neo.pro.dialog.KeyEventListener;

class DialogKeyListener implements KeyEventListener {
    final VideoLoadTask task;

    DialogKeyListener(VideoLoadTask videoloadtask) {
        task = videoloadtask;
    }

    @Override
    public void onKeyEvent(int i, KeyEvent keyevent) {
    }
}
