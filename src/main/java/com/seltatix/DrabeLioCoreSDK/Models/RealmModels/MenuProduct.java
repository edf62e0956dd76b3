/*
 * Realm entity for a menu product: code and SKU, name, category, a ProductSize link, price,
 * description, calories, availability, tags, image and thumbnail URLs, a list of ProductPromotion
 * options and a sort position. Each field is read through its own overriding accessor. Only
 * menuProductId has a setter, and the constructor sets it to 1.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.g1;

public class MenuProduct extends io.realm.RealmObject implements g1 {

    private int menuProductId;

    private String code;
    private String sku;
    private String name;
    private String category;
    private ProductSize size;
    private double price;
    private String description;
    private double calories;
    private boolean isAvailable;
    private String tags;
    private String imageUrl;
    private String thumbnailUrl;
    private io.realm.RealmList<ProductPromotion> options;
    private int sortOrder;

    public MenuProduct() {
        // Every new instance therefore shares id 1 until setMenuProductId is called with a
        // distinct value.
        setMenuProductId(1);
    }

    //region Getters


    @Override
    public int p0() {
        return menuProductId;
    }

    public void setMenuProductId(int menuProductId) {
        this.menuProductId = menuProductId;
    }


    @Override
    public int K() {
        return sortOrder;
    }

    @Override
    public String a2() {
        return sku;
    }

    @Override
    public String P0() {
        return name;
    }

    @Override
    public String k1() {
        return category;
    }

    @Override
    public ProductSize M0() {
        return size;
    }

    @Override
    public double J1() {
        return price;
    }

    @Override
    public String q1() {
        return description;
    }

    @Override
    public double T0() {
        return calories;
    }

    @Override
    public boolean L0() {
        return isAvailable;
    }

    @Override
    public String t2() {
        return tags;
    }

    @Override
    public String r0() {
        return imageUrl;
    }

    @Override
    public String B2() {
        return thumbnailUrl;
    }

    @Override
    public io.realm.RealmList q0() {
        // Returns the stored RealmList itself as a raw type, so callers must cast its elements to
        // ProductPromotion. Changes made to the returned list change this product's options.
        return this.options;
    }

    @Override
    public String O1() {
        return code;
    }

//endregion


}
