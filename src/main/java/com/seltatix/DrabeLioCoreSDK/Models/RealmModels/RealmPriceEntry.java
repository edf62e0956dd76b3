/*
 * Stores a named pair of prices as doubles in a Realm object; z() returns the base price, o() the
 * final price, and realmGet$name() the name, with no setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.m2;

public class RealmPriceEntry extends io.realm.RealmObject implements m2 {
    private String name;
    private double basePrice;
    private double finalPrice;

    public RealmPriceEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double z() {
        return basePrice;
    }

    @Override
    public double o() {
        return finalPrice;
    }
}
