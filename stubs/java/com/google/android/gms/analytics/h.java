// Stand-in for Google Analytics (obfuscated com.google.android.gms.analytics.h): hands out trackers that log.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
    private static h instance;

    /** getInstance */
    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** newTracker */
    public r a(int configResId) {
        return new r();
    }
}
