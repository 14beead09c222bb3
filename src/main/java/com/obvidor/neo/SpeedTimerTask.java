/*
 * Runs on the Timer's thread and posts a SpeedTimerUiRunnable to the UI thread of
 * activity.activity.
 */
package com.obvidor.neo;

import java.util.TimerTask;

class SpeedTimerTask extends TimerTask {

    final VolkaPlayer activity;

    SpeedTimerTask(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.runOnUiThread(new SpeedTimerUiRunnable(this));
    }
}
