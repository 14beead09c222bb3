/*
 * Runs on the Timer's thread and posts a PlayerStopUiRunnable to the UI thread of
 * activity.activity.
 */
package com.obvidor.neo;

import java.util.TimerTask;

class PlayerStopTimerTask extends TimerTask {

    final VolkaPlayer activity;

    PlayerStopTimerTask(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.runOnUiThread(new PlayerStopUiRunnable(this));
    }
}
