/*
 * Realm entity for a store credit entry with a description, a payment type and an amount. The
 * two-argument constructor sets the description and amount through their setters. The amount is
 * also public and can be assigned directly.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.w1;

public class StoreCredit extends io.realm.RealmObject implements w1 {

    private String description;

    @Override
    public String o0() {
        return paymentType;
    }

    private String paymentType;

    public double amount;

    public StoreCredit() {
    }

    public StoreCredit(String desc, double amt) {
        this.realmSet$description(desc);
        this.realmSet$amount(amt);
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public String realmGet$description() {
        return description;
    }
}
