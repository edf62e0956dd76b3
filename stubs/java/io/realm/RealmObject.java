// Stand-in for Realm's io.realm.RealmObject (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): the base of the stored model classes. Here a managed object is
// the stored row itself and knows the in-memory table that holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    // The table that stores this object; null while the object is not managed by a Realm.
    transient RealmObjectSchema objectSchema;
}
