/*
 * Stores a start Date and an end Date as a Realm object with read-only accessors; nothing here
 * checks that the start comes before the end or that either is non-null.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.o2;

import java.util.Date;

public class RealmDateRange extends io.realm.RealmObject implements o2 {
    private Date startDate;
    private Date endDate;

    public RealmDateRange() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Date i0() {
        return startDate;
    }

    @Override
    public Date i2() {
        return endDate;
    }
}
