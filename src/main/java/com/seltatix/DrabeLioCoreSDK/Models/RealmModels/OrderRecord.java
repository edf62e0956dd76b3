/*
 * Realm entity for an order: id, number, status, store and customer names, total, payment method,
 * tip, and created, updated and pickup times. Each field is read through an overriding accessor,
 * and no setters are declared. GiftCard and OrderHistoryEntry link to this type.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.k1;

import java.util.Date;

public class OrderRecord extends io.realm.RealmObject implements k1 {

    private long orderId;
    private String orderNumber;
    private String status;
    private String storeName;
    private double total;
    private String paymentMethod;
    /**
     * The tip is held as a long count of cents, unlike total, which is a double.
     */
    private long tipCents;
    private String customerName;
    private Date createdAt;
    private Date updatedAt;
    private Date pickupAt;

    public OrderRecord() {
    }

    //region Getters
    @Override
    public long l1() {
        return orderId;
    }

    @Override
    public String H2() {
        return orderNumber;
    }

    @Override
    public String b() {
        return storeName;
    }

    @Override
    public Date g2() {
        return pickupAt;
    }

    @Override
    public long i() {
        return tipCents;
    }

    @Override
    public String J2() {
        return customerName;
    }

    @Override
    public double N2() {
        return total;
    }

    @Override
    public String l() {
        return paymentMethod;
    }

    //endregion

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

}
