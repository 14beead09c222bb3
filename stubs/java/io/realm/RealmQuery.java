// Stand-in for Realm's query type (what io.realm.n.b(Class) returns): filters the objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends af> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = objects;
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, String value) {
        for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
            if (!Objects.equals(value, valueOf(it.next(), fieldName))) {
                it.remove();
            }
        }
        return this;
    }

    /** findAll */
    public aj<E> a() {
        return new aj<>(matches);
    }

    /** findFirst */
    public E b() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static Object valueOf(af object, String fieldName) {
        try {
            for (Field field : n.fields(object.getClass())) {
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
