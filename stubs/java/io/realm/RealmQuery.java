// Stand-in for RealmQuery (what Realm.where returns): filters the objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
            if (!Objects.equals(value, valueOf(it.next(), fieldName))) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static Object valueOf(RealmObject object, String fieldName) {
        try {
            for (Field field : Realm.fields(object.getClass())) {
                if (field.getName().equals(fieldName)) {
                    return field.get(object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + object.getClass().getName());
    }
}
