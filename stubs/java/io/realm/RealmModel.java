// Stand-in for Realm's io.realm.RealmModel (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): the marker of a class Realm stores.
package io.realm;

public interface RealmModel {
}
