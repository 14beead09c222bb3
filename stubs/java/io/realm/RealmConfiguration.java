// Stand-in for RealmConfiguration: names the file that a Realm keeps its data in.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    RealmConfiguration(File file) {
        this.file = file;
    }

    /** The default file in the app's files dir. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(context.getFilesDir(), "default.realm"));
        }
    }
}
