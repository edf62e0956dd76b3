/*
 * Stores a product's display data (title, description, image and thumbnail URLs, price, currency,
 * category and SKU) as Strings in a Realm object, read through accessors that return each field
 * unchanged.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.a2;

public class RealmProductDetails extends io.realm.RealmObject implements a2 {
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read or assign them directly without going through the accessors.
     */
    String title;
    String imageUrl;
    String description;

    String price;
    String currency;

    String category;
    String sku;

    String thumbnailUrl;

    public RealmProductDetails() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String j() {
        return title;
    }

    @Override
    public String h() {
        return imageUrl;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String G1() {
        return price;
    }

    @Override
    public String g1() {
        return currency;
    }

    @Override
    public String l2() {
        return category;
    }

    @Override
    public String Q0() {
        return sku;
    }

    @Override
    public String V2() {
        return thumbnailUrl;
    }

}
