// Stand-in for HitBuilders.ScreenViewBuilder (obfuscated com.google.android.gms.analytics.o).
package com.google.android.gms.analytics;

import java.util.Map;

public class o extends HitBuilders.HitBuilder<o> {
    public o() {
        set("t", "screenview");
    }

    /** build */
    public Map<String, String> a() {
        return build();
    }
}
