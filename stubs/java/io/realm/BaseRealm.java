// Stand-in for Realm's io.realm.BaseRealm (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): what Realm and DynamicRealm share. A transaction holds the
// file's write lock, so one writer at a time changes the data; it has no rollback.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmSchema schema;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmSchema schema) {
        this.configuration = configuration;
        this.schema = schema;
    }

    public void beginTransaction() {
        schema.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        schema.writeLock.unlock();
    }

    public void deleteAll() {
        checkIfInTransaction();
        for (RealmObjectSchema table : schema.all()) {
            table.clear();
        }
    }

    // Closing inside a transaction ends it, as in Realm.
    @Override
    public void close() {
        if (inTransaction) {
            inTransaction = false;
            schema.writeLock.unlock();
        }
    }

    void checkIfInTransaction() {
        if (!schema.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
