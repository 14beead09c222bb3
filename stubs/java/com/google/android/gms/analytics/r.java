// Stand-in for the Analytics Tracker (obfuscated com.google.android.gms.analytics.r): logs each hit it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class r {
    private String screenName;

    /** enableExceptionReporting */
    public void c(boolean enabled) {
    }

    /** setScreenName */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send */
    public void a(Map<String, String> hit) {
        send(hit);
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", screenName + " " + hit);
    }
}
