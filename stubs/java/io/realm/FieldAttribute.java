// Stand-in for Realm's io.realm.FieldAttribute (io.realm:realm-android-library 10.4.0): attributes
// of a field added to a schema by a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
