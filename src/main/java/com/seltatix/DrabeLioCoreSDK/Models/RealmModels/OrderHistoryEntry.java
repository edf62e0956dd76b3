package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.m1;

import java.util.Date;

public class OrderHistoryEntry extends io.realm.RealmObject implements m1 {

    private long localId;
    private String status;
    private String name;
    private String description;
    private Date createdAt;
    private Date modifiedAt;
    private String imageUrl;
    private OrderRecord order;
    private String category;
    private String link;
    private String extra;
    private Date startDate;
    private Date endDate;

    public OrderHistoryEntry() {
    }

    //region Getters
    @Override
    public long u2() {
        return localId;
    }

    /**
     * b() here returns status, not storeName as in OrderRecord.
     */
    @Override
    public String b() {
        return status;
    }

    @Override
    public Date R2() {
        return modifiedAt;
    }

    @Override
    public String h0() {
        return category;
    }


    @Override
    public String Q2() {
        return imageUrl;
    }

    @Override
    public String Y1() {
        return link;
    }

    @Override
    public String c() {
        return extra;
    }

    @Override
    public Date S1() {
        return startDate;
    }

    /**
     * d() returns endDate here. In AppNotification, d() returns readAt.
     */
    @Override
    public Date d() {
        return endDate;
    }

    /**
     * p() returns the linked OrderRecord, which is null when no order is attached.
     */
    @Override
    public OrderRecord p() {
        return order;
    }
    //endregion


    @Override
    public Date realmGet$createdAt() {
        return createdAt;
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
