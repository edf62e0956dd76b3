/*
 * Stores one order line's name, code, note and amount as Strings in a Realm object, read through
 * accessors that return each field unchanged.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.g2;

public class RealmOrderLine extends io.realm.RealmObject implements g2 {
    /**
     * amount is held as a String, so any numeric parsing or arithmetic has to happen outside this
     * class.
     */
    private String amount;
    private String code;
    private String note;
    private String name;

    public RealmOrderLine() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String r() {
        return name;
    }

    @Override
    public String c1() {
        return code;
    }

    @Override
    public String w() {
        return note;
    }

    @Override
    public String P1() {
        return amount;
    }

}
