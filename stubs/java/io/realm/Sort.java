// Stand-in for Realm's io.realm.Sort (io.realm:realm-android-library 10.4.0): the sort order of a
// query result (only the order the app asks for).
package io.realm;

public enum Sort {
    DESCENDING
}
