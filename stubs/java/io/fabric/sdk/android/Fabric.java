// Stand-in for Fabric, the crash-reporting host: records that it was started with its kits and logs it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        Log.i("Fabric", "started with " + Arrays.toString(kits));
        return new Fabric();
    }
}
