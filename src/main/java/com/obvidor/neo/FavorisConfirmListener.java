/*
 * Confirm-button handler for a FavorisActivity dialog: it deletes the code held in status from
 * Realm through accountChecker, empties status, then finishes the whole activity affinity.
 */
package com.obvidor.neo;

import android.content.DialogInterface;

class FavorisConfirmListener implements DialogInterface.OnClickListener {

    final FavorisActivity activity;

    FavorisConfirmListener(FavorisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.accountChecker.deleteCode(activity.status, activity.realm);
        activity.status = "";
        activity.finishAffinity();
    }
}
