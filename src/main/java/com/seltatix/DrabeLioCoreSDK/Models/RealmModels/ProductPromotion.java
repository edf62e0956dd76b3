/*
 * Realm entity for a promotion with a code, name, description, image, discount percentage, terms
 * and priority, each read through its own overriding accessor. MenuProduct holds a list of these
 * as its options.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.i1;

public class ProductPromotion extends io.realm.RealmObject implements i1 {

    private String code;
    private String name;
    private String description;
    private String imageUrl;
    /**
     * A whole-number percentage, so fractional discounts cannot be stored.
     */
    private int discountPercent;
    private String terms;
    private int priority;

    public ProductPromotion(){

    }

    @Override
    public String c() {
        return terms;
    }


    @Override
    public String g() {
        return imageUrl;
    }


    @Override
    public int i() {
        return discountPercent;
    }


    @Override
    public int k() {
        return priority;
    }


    @Override
    public String n() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
