/*
 * Dialog button handler that simply finishes the VolkaPlayer activity.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class PlayerFinishListener implements DialogInterface.OnClickListener {

    final VolkaPlayer activity;

    PlayerFinishListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
