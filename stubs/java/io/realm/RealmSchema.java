// Stand-in for Realm's io.realm.RealmSchema (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android). Here it is also the in-memory Realm file itself: its classes
// (each an in-memory table, see RealmObjectSchema), its schema version and its write lock.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();
    // Held from beginTransaction to commitTransaction: one writer at a time, as in Realm.
    final ReentrantLock writeLock = new ReentrantLock();
    long version;

    RealmSchema(long version) {
        this.version = version;
    }

    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public synchronized RealmObjectSchema create(String className) {
        RealmObjectSchema objectSchema = new RealmObjectSchema(this);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public synchronized boolean contains(String className) {
        return classes.containsKey(className);
    }

    // The table of a model class, named after the class as Realm names it; made from the class's
    // fields the first time the class is used.
    synchronized RealmObjectSchema forClass(Class<?> modelClass) {
        RealmObjectSchema objectSchema = classes.get(modelClass.getSimpleName());
        if (objectSchema == null) {
            objectSchema = create(modelClass.getSimpleName());
        }
        objectSchema.attach(modelClass);
        return objectSchema;
    }

    synchronized List<RealmObjectSchema> all() {
        return new ArrayList<>(classes.values());
    }
}
