// Stand-in for Realm's io.realm.RealmMigration (io.realm:realm-android-library 10.4.0): the step
// that brings a Realm file at an older schema version up to the configured one.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
