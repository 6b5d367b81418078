/*
 * Stand-in for Realm Java (io.realm), whose native core runs on Android devices only and which
 * needs Gradle's bytecode transformer: it can't run on the JVM under Robolectric. An in-memory
 * store per configuration that keeps the objects themselves, with only the calls the app makes.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    private static final Map<String, List<Object>> stores = new HashMap<>();

    private final List<Object> objects;

    private Realm(List<Object> objects) {
        this.objects = objects;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(stores.computeIfAbsent(configuration.name, name -> new ArrayList<>()));
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (objects) {
            transaction.execute(this);
        }
    }

    public <E> E copyToRealm(E object) {
        objects.add(object);
        return object;
    }

    public void deleteAll() {
        objects.clear();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (objects) {
            List<E> found = new ArrayList<>();
            for (Object object : objects) {
                if (clazz.isInstance(object)) {
                    found.add(clazz.cast(object));
                }
            }
            return new RealmQuery<>(found);
        }
    }

    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
