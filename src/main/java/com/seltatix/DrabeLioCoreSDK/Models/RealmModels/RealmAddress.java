/*
 * Stores a postal address (street, city, zip code and country) as a Realm object, with accessors
 * that return each String field unchanged and no setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.i2;

public class RealmAddress extends io.realm.RealmObject implements i2 {
    private String streetAddress;
    private String city;
    private String zipCode;
    private String country;

    /**
     * When the instance is a Realm proxy subclass, its object context is attached here; a plain
     * unmanaged instance skips the call.
     */
    public RealmAddress() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String r() {
        return streetAddress;
    }

    @Override
    public String H() {
        return city;
    }

    @Override
    public String Z2() {
        return zipCode;
    }

    @Override
    public String G() {
        return country;
    }

}
