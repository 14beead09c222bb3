/*
 * Keeps VolkaPlayer.playbackService in step with a bound service: on connect it wraps the binder
 * with RtmpApiStub.asInterface, and on disconnect it resets the field to null, so callers must
 * check it for null.
 */
package com.obvidor.neo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obvidor.neo.pro.service.RtmpApiStub;

class PlayerServiceConnection implements ServiceConnection {

    final VolkaPlayer activity;

    PlayerServiceConnection(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.playbackService = RtmpApiStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.playbackService = null;
    }
}
