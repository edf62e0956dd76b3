/*
 * Stores a saved favorite order in Realm and converts it to and from the FavoriteOrder model. The
 * converting constructor copies the scalar fields and takes the store id when a store is present.
 * It then turns each OrderProduct into a RealmOrderProduct tagged with that store id.
 * toFavoriteOrder reverses the scalar fields and the products. The public getters forward to
 * short-named accessors that return the fields, so both paths read the same state.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import io.realm.c1;

import java.util.ArrayList;
import java.util.List;

public class FavoriteOrderEntity extends io.realm.RealmObject implements c1 {

    private long favoriteOrderId;

    private String name;

    private long vendorId;
    private String vendorName;
    private boolean disabled;
    private boolean online;
    private io.realm.RealmList<RealmOrderProduct> orderProducts;
    private long storeId;

    public FavoriteOrderEntity() {
    }

    public long getFavoriteOrderId() {
        return h1();
    }

    public io.realm.RealmList<RealmOrderProduct> getOrderProducts() {
        return t();
    }

    public long getStoreId() {
        return a();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getVendorId() {
        return v();
    }

    public String getVendorName() {
        return q();
    }

    public boolean isDisabled() {
        return a0();
    }

    public boolean isOnline() {
        return x2();
    }


    public FavoriteOrderEntity(FavoriteOrder favoriteOrder) {
        this.setFavoriteOrderId(favoriteOrder.favoriteOrderId);
        this.realmSet$name(favoriteOrder.name);
        this.setVendorId(favoriteOrder.vendorId);
        this.setVendorName(favoriteOrder.vendorName);
        this.setDisabled(favoriteOrder.disabled);
        this.setOnline(favoriteOrder.online);

        // Must run before the products are converted, because toRealmOrderProduct reads the store
        // id through a(). With no store the id stays 0, and every product then gets 0.
        if(favoriteOrder.store != null){this.setStoreId(favoriteOrder.store.getStoreId());}

        List<OrderProduct> orderProducts = favoriteOrder.orderProducts;

        // The list is created before addAll so that t() returns a non-null list to append to.
        this.setOrderProducts(new io.realm.RealmList<RealmOrderProduct>());
        // toList emits a single list even when there are no products, so singleOrDefault returns
        // that list, which is empty for empty input. For example, two products with a store id of
        // 42 give two RealmOrderProduct entries whose vendorId is 42.
        List<RealmOrderProduct> realmOrderProducts = rx.Observable.from(orderProducts).map(orderProduct -> toRealmOrderProduct(orderProduct)).toList().toBlocking().singleOrDefault(new ArrayList<RealmOrderProduct>());
        this.t().addAll(realmOrderProducts);
    }

    public FavoriteOrder toFavoriteOrder() {
        FavoriteOrder favoriteOrder = new FavoriteOrder();

        favoriteOrder.favoriteOrderId = this.getFavoriteOrderId();
        favoriteOrder.name = this.getName();
        favoriteOrder.vendorId = this.getVendorId();
        favoriteOrder.vendorName = this.getVendorName();
        favoriteOrder.disabled = this.isDisabled();
        favoriteOrder.online = this.isOnline();

        // Each stored product is converted back through toOrderProduct. The store id has no
        // counterpart set on the returned FavoriteOrder.
        favoriteOrder.orderProducts = rx.Observable.from(this.getOrderProducts()).map(orderProduct -> orderProduct.toOrderProduct()).toList().toBlocking().singleOrDefault(new ArrayList<OrderProduct>());

        return favoriteOrder;
    }

    private RealmOrderProduct toRealmOrderProduct(OrderProduct orderProduct) {
        // Passes the store id into the parameter that RealmOrderProduct names vendorId, so the
        // value stored there is the store id read from a().
        return new RealmOrderProduct(orderProduct, a());
    }


    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setFavoriteOrderId(long favoriteOrderId) {
        this.favoriteOrderId = favoriteOrderId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOrderProducts(io.realm.RealmList orderProducts) {
        this.orderProducts = orderProducts;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String q() {
        return vendorName;
    }

    @Override
    public long h1() {
        return favoriteOrderId;
    }

    @Override
    public long a() {
        return storeId;
    }

    @Override
    public io.realm.RealmList t() {
        return orderProducts;
    }

    @Override
    public long v() {
        return vendorId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean x2() {
        return online;
    }

    @Override
    public boolean a0() {
        return disabled;
    }
}
