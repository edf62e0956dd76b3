/*
 * Realm entity for an order option that pairs a name with a price. The price is kept as a String,
 * not a number.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.m3;

public class OrderOption extends io.realm.RealmObject implements m3 {

    private String name;
    private String price;

    public OrderOption(){

    }

    //region Getters
    @Override
    public String f() {
        return price;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    //endregion
}
