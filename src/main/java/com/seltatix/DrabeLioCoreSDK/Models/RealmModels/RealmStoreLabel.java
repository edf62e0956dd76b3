package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One label of a cached store: a key and its text. A label is stored once per key and shared by
 * the stores that carry it (the migration names this table "RealmStringGroup").
 */
public class RealmStoreLabel extends RealmObject {

    @PrimaryKey
    private String key;
    private String value;

    public RealmStoreLabel() {
    }

    public RealmStoreLabel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
