/*
 * On the UI thread, copies rxText into epgRx, but only while epgVisible is set.
 */
package com.obvidor.neo;

class SpeedTimerUiRunnable implements Runnable {

    final SpeedTimerTask timerTask;

    SpeedTimerUiRunnable(SpeedTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (VolkaPlayer.epgVisible) {
            timerTask.activity.epgRx.setText(timerTask.activity.rxText);
        }
    }
}
