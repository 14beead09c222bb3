// Stand-in for RealmConfiguration.Builder (obfuscated io.realm.y): the default file in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class y {
    private final Context context;

    public y(Context context) {
        this.context = context;
    }

    /** build */
    public w a() {
        return new w(new File(context.getFilesDir(), "default.realm"));
    }
}
