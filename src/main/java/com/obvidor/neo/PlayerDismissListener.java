/*
 * Whenever the dialog is dismissed, clears the shared static epgVisible flag, which stops the
 * speed runnables from updating epgRx.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class PlayerDismissListener implements DialogInterface.OnDismissListener {

    final VolkaPlayer activity;

    PlayerDismissListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VolkaPlayer.epgVisible = false;
    }
}
