/*
 * Android service that creates the native wrapper once in onCreate and returns a new RtmpApiImpl
 * on each bind, sharing that wrapper.
 */
package com.obvidor.neo.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.obvidor.neo.pro.rtmpdump.Rtmpdump;

public class rtmpService extends Service {
    private Binder binder;
    private Rtmpdump rtmpdump = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("URL", "BBBBBBBBBBBBBBBBBBBBBBB");
        // The Android lifecycle runs onCreate before onBind, so rtmpdump is already set here.
        binder = new RtmpApiImpl(rtmpdump);

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rtmpdump = new Rtmpdump();
    }
}
