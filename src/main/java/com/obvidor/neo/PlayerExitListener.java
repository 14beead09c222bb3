/*
 * Exit action for a VolkaPlayer dialog: it deletes licenseKey from Realm through favorisStore,
 * empties it, starts MainActivity and finishes every other activity of the affinity, returning the
 * user to code entry.
 */
package com.obvidor.neo;

import android.content.DialogInterface;
import android.content.Intent;

class PlayerExitListener implements DialogInterface.OnClickListener {

    final VolkaPlayer activity;

    PlayerExitListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.favorisStore.deleteCode(activity.licenseKey, activity.realm);
        activity.licenseKey = "";
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
