// Stand-in for the Realm library (native Android database): one in-memory store shared by every instance.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Realm {

    /**
     * Nothing is written to disk, unlike real Realm, so the data lives only as long as this class
     * does.
     */
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static boolean initialized;
    private static boolean inTransaction;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * The flag is global, so a second thread's beginTransaction throws here, whereas real Realm
     * blocks that thread until the other write ends.
     */
    public void beginTransaction() {
        synchronized (Realm.class) {
            if (inTransaction) {
                throw new IllegalStateException("Nested transactions are not allowed.");
            }
            inTransaction = true;
        }
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            checkInTransaction();
            inTransaction = false;
        }
    }

    /**
     * No primary key check here: real Realm throws when the class has a primary key and none is
     * given.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return add(newInstance(clazz));
    }

    /**
     * Sets the field annotated with @PrimaryKey; a value already stored for the class is rejected.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        Field key = field(clazz, "primary key", f -> f.isAnnotationPresent(PrimaryKey.class));
        try {
            for (Object row : rows(clazz)) {
                if (Objects.equals(key.get(row), primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return add(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void deleteAll() {
        synchronized (Realm.class) {
            checkInTransaction();
            store.clear();
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized <E> E add(E object) {
        checkInTransaction();
        store.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        return object;
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** A copy of the stored objects of the class, in insertion order. */
    static synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<>(store.getOrDefault(clazz, new ArrayList<>()));
    }

    static synchronized void delete(List<?> objects) {
        checkInTransaction();
        for (Object object : objects) {
            List<Object> rows = store.getOrDefault(object.getClass(), new ArrayList<>());
            if (!rows.removeIf(row -> row == object)) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
        }
    }

    /** Reads a field by its Java name, looking through superclasses too. */
    static Object read(Object row, String name) {
        try {
            return field(row.getClass(), name, f -> f.getName().equals(name)).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String what, Predicate<Field> which) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (which.test(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("No " + what + " field in class " + type.getSimpleName());
    }
}
