/*
 * Cancel-button handler for a VolkaPlayer dialog; it changes no state at all.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class PlayerCancelListener implements DialogInterface.OnClickListener {

    final VolkaPlayer activity;

    PlayerCancelListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // user cancelled — do nothing
    }
}
