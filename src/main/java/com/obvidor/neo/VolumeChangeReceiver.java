package com.obvidor.neo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives VOLUME_CHANGED broadcasts so the player's volume follows the system's music volume.
 */
class VolumeChangeReceiver extends BroadcastReceiver {

    final VolkaPlayer activity;

    VolumeChangeReceiver(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateVolume();
    }
}
