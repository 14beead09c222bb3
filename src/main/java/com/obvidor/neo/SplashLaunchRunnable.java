/*
 * Runnable for the splash screen that opens MainActivity and then finishes the splash activity, so
 * it leaves the back stack.
 */
package com.obvidor.neo;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final VolkaSplash splash;

    SplashLaunchRunnable(VolkaSplash splash) {
        this.splash = splash;
    }
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);
        splash.startActivity(intent);
        splash.finish();
    }
}
