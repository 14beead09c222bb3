// Stand-in for RealmResults (obfuscated io.realm.aj): the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class aj<E> extends ArrayList<E> {
    aj(Collection<E> objects) {
        super(objects);
    }

    /** get */
    public E a(int index) {
        return get(index);
    }
}
