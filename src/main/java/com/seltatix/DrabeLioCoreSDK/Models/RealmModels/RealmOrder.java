/*
 * Holds one order's stored data as a Realm object: reference and token strings, several timestamps
 * as Date values, an item count, a vendor name, a nested RealmAddress, and lists of order lines
 * and payments. It exposes only read accessors, each returning its field unchanged. The class
 * declares no setters, and the constructor only attaches a Realm object context when the instance
 * is a proxy subclass.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.k2;

import java.util.Date;

public class RealmOrder extends io.realm.RealmObject implements k2 {
    private String deliveryNote;
    private String orderRef;
    private Date createdAt;
    private String token;
    private Date placedAt;
    private Date readyAt;
    private Date updatedAt;
    private Date scheduledAt;
    /**
     * itemCount is stored as its own value; nothing in this class derives it from the size of
     * lines.
     */
    private int itemCount;
    private String vendorName;
    private RealmAddress address;
    private io.realm.RealmList<RealmOrderLine> lines;
    private io.realm.RealmList<RealmOrderPayment> payments;
    private boolean editable;

    public RealmOrder() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String G2() {
        return orderRef;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String M2() {
        return token;
    }

    @Override
    public Date v1() {
        return placedAt;
    }

    @Override
    public Date U2() {
        return readyAt;
    }

    @Override
    public Date c3() {
        return updatedAt;
    }

    @Override
    public Date d() {
        return scheduledAt;
    }

    @Override
    public int U0() {
        return itemCount;
    }

    @Override
    public String h() {
        return vendorName;
    }

    @Override
    public RealmAddress O2() {
        return address;
    }

    /**
     * Both list accessors return the raw RealmList type, so elements come back untyped and callers
     * must cast them to RealmOrderLine or RealmOrderPayment.
     */
    @Override
    public io.realm.RealmList x1() {
        return lines;
    }

    @Override
    public io.realm.RealmList u1() {
        return payments;
    }

    @Override
    public boolean q2() {
        return editable;
    }

    @Override
    public String s0() {
        return deliveryNote;
    }

}
