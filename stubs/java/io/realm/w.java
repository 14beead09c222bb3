// Stand-in for RealmConfiguration (obfuscated io.realm.w): names the file that a Realm keeps its data in.
package io.realm;

import java.io.File;

public class w {
    final File file;

    w(File file) {
        this.file = file;
    }
}
