/*
 * Confirm-button handler for a MainActivity dialog: it deletes the current code from Realm through
 * accountChecker, sets it to null, then finishes the whole activity affinity.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class MainConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.accountChecker.deleteCode(activity.code, activity.realm);
        activity.code = null;
        activity.finishAffinity();
    }
}
