/*
 * Cancel-button handler for a MainActivity dialog; it changes no state at all.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // user cancelled — do nothing
    }
}
