// Stand-in for Realm. Realm's engine is native and can't run on the JVM, so this
// keeps the objects of each file in memory, shared by every instance opened on that file, and writes them
// to the file as JSON on each commit, so that they survive a new instance and a restart of the app.
package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> files = new HashMap<>();

    private final File file;
    final Map<Class<?>, List<RealmObject>> data;

    private Realm(File file, Map<Class<?>, List<RealmObject>> data) {
        this.file = file;
        this.data = data;
    }

    public static Realm getInstance(RealmConfiguration config) {
        synchronized (files) {
            String key = config.file.getAbsolutePath();
            Map<Class<?>, List<RealmObject>> data = files.get(key);
            if (data == null) {
                data = new LinkedHashMap<>();
                files.put(key, data);
            }
            Realm realm = new Realm(config.file, data);
            if (data.isEmpty() && config.file.exists()) {
                realm.load();
            }
            return realm;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        List<E> matches = new ArrayList<>();
        synchronized (data) {
            for (RealmObject object : objects(type)) {
                matches.add(type.cast(object));
            }
        }
        return new RealmQuery<>(matches);
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E object = type.getDeclaredConstructor().newInstance();
            object.realm = this;
            synchronized (data) {
                objects(type).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /** Changes apply at once, commitTransaction writes them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        synchronized (data) {
            try {
                JSONObject root = new JSONObject();
                for (Map.Entry<Class<?>, List<RealmObject>> entry : data.entrySet()) {
                    JSONArray rows = new JSONArray();
                    for (RealmObject object : entry.getValue()) {
                        JSONObject row = new JSONObject();
                        for (Field field : fields(entry.getKey())) {
                            Object value = field.get(object);
                            row.put(field.getName(), value == null ? JSONObject.NULL : value);
                        }
                        rows.put(row);
                    }
                    root.put(entry.getKey().getName(), rows);
                }
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), root.toString().getBytes("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("cannot write " + file, e);
            }
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public void close() {
    }

    void remove(RealmObject object) {
        synchronized (data) {
            objects(object.getClass()).remove(object);
        }
    }

    private List<RealmObject> objects(Class<?> type) {
        List<RealmObject> list = data.get(type);
        if (list == null) {
            list = new ArrayList<>();
            data.put(type, list);
        }
        return list;
    }

    private void load() {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            for (java.util.Iterator<String> names = root.keys(); names.hasNext(); ) {
                Class<?> type = Class.forName(names.next(), true, Realm.class.getClassLoader());
                JSONArray rows = root.getJSONArray(type.getName());
                for (int i = 0; i < rows.length(); i++) {
                    RealmObject object = createObject(type.asSubclass(RealmObject.class));
                    JSONObject row = rows.getJSONObject(i);
                    for (Field field : fields(type)) {
                        if (row.has(field.getName())) {
                            field.set(object, row.isNull(field.getName()) ? null : row.get(field.getName()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** The stored fields: the instance fields of the model class and of its model superclasses. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
