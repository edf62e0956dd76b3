// Stand-in for Realm's io.realm.internal.RealmObjectProxy (io.realm:realm-android-library 10.4.0):
// the interface of the generated proxy classes. The in-memory Realm makes no proxies, so no stored
// object implements it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
