// Stand-in for Realm's io.realm.RealmFieldType (io.realm:realm-android-library 10.4.0): the stored
// type of a field, as the in-memory schema records it.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST
}
