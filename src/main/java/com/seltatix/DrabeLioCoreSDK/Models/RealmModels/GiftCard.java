/*
 * Realm entity for a gift card. It links to an OrderRecord and a value card object, and holds a
 * code, card number, balance, description, recipient, status, active flag and expiry date. Each
 * field is read through its own overriding accessor, and the class declares no setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.q1;

import java.util.Date;

public class GiftCard extends io.realm.RealmObject implements q1 {

    private OrderRecord order;
    private RealmStoreValueCard valueCard;
    private String code;
    private String cardNumber;
    /**
     * The balance is a double, so amounts carry floating-point rounding rather than exact cents.
     */
    private double balance;
    private String description;
    private String recipient;
    private String status;
    private boolean isActive;
    private Date expiresAt;

    public GiftCard() {
    }

    //region Getters
    @Override
    public OrderRecord p() {
        return order;
    }

    @Override
    public RealmStoreValueCard X2() {
        return valueCard;
    }

    @Override
    public Date m2() {
        return expiresAt;
    }

    @Override
    public String g0() {
        return recipient;
    }

    @Override
    public String Q1() {
        return code;
    }

    @Override
    public double O() {
        return balance;
    }

    @Override
    public String L2() {
        return cardNumber;
    }

    @Override
    public String A() {
        return status;
    }

    @Override
    public boolean I() {
        return isActive;
    }

    @Override
    public String realmGet$description() {
        return description;
    }
    //endregion


}
