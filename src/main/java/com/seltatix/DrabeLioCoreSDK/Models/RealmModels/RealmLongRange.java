/*
 * Stores a minimum and a maximum long as a Realm object; a() returns the maximum and H0() the
 * minimum, and nothing checks that the minimum does not exceed the maximum.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.e2;

public class RealmLongRange extends io.realm.RealmObject implements e2 {
    private long minimum;
    private long maximum;

    public RealmLongRange() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long a() {
        return maximum;
    }

    @Override
    public long H0() {
        return minimum;
    }

}
