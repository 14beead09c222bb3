/*
 * Measures received traffic once per second, posts the text for display, then reschedules
 * activity.speedUpdater on handler after 1000 ms, so it repeats until removed from the handler.
 */
package com.obvidor.neo;

class SpeedUpdater implements Runnable {

    final VolkaPlayer activity;

    SpeedUpdater(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // difference to the previous sample, taken once per second
        double currentRx = activity.getTrafficMegabytes(activity.activity);
        double rxSpeed = currentRx - activity.rxMegabytes;
        // Example: readings of 12.40 then 13.15 give "0.75 MB/s"; String.format uses the default
        // locale, so the decimal separator may be a comma.
        activity.rxText = String.format("%.2f", rxSpeed) + " MB/s";
        activity.rxMegabytes = currentRx;
        activity.activity.runOnUiThread(new SpeedUiRunnable(this));
        activity.handler.postDelayed(activity.speedUpdater, 1000);
    }
}
