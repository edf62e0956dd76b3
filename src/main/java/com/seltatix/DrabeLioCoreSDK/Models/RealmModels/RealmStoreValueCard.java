package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Cached gift card (stored-value account). createdAt is the time it was cached, which orders the
 * cached cards; storeValueCard() gives a plain StoreValueCard back.
 */
public class RealmStoreValueCard extends RealmObject {

    private long accountId;
    private String suffix;
    private double balance;
    private Date createdAt;

    public RealmStoreValueCard() {
    }

    public RealmStoreValueCard(StoreValueCard storeValueCard) {
        this.accountId = storeValueCard.getAccountId();
        this.suffix = storeValueCard.getSuffix();
        this.balance = storeValueCard.getBalance();
        this.createdAt = new Date();
    }

    public StoreValueCard storeValueCard() {
        StoreValueCard storeValueCard = new StoreValueCard();
        storeValueCard.setAccountId(accountId);
        storeValueCard.setSuffix(suffix);
        storeValueCard.setBalance(balance);
        return storeValueCard;
    }
}
