/*
 * On the UI thread, clears epgVisible, hides the info bar and cancels epgTimer, so no later tasks
 * of that timer run.
 */
package com.obvidor.neo;

class PlayerStopUiRunnable implements Runnable {

    final PlayerStopTimerTask timerTask;

    PlayerStopUiRunnable(PlayerStopTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        VolkaPlayer.epgVisible = false;
        timerTask.activity.hideEpgInfoBar();
        timerTask.activity.epgTimer.cancel();
    }
}
