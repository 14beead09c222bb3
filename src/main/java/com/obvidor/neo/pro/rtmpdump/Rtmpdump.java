/*
 * Wraps a native library. The constructor loads it and initialises the native side, and runCommand
 * splits a command on single spaces into the argument array for the native run. A failed load is
 * logged and not rethrown.
 */
package com.obvidor.neo.pro.rtmpdump;

import android.util.Log;

public class Rtmpdump {
    private final String tag = "Rtmpdump";
    public Rtmpdump() {
        loadLibrary();
    }

    protected void loadLibrary() {
        try {
            System.loadLibrary("rtmpdump");

            initNative();
        } catch (UnsatisfiedLinkError err) {
            Log.e(tag, err.getMessage());
            err.printStackTrace();
        }
    }

    private native void initNative();
    public native void run(String[] str);
    public native void stopRun();

    public void runCommand(String cmd){
        String[] args = cmd.split(" ");

        run(args);
    }
}
