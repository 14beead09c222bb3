/*
 * Shows SpeedUpdater's latest rxText in epgRx, skipped while epgVisible is false.
 */
package com.obvidor.neo;

class SpeedUiRunnable implements Runnable {

    final SpeedUpdater updater;

    SpeedUiRunnable(SpeedUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        if (VolkaPlayer.epgVisible) {
            updater.activity.epgRx.setText(updater.activity.rxText);
        }
    }
}
