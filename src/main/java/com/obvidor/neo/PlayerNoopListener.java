/*
 * Dialog button handler that deliberately does nothing.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class PlayerNoopListener implements DialogInterface.OnClickListener {

    final VolkaPlayer activity;

    PlayerNoopListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
