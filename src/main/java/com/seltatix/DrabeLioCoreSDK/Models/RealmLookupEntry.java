/*
 * Realm-persisted record keyed by a required identifier, with Lombok-generated getters and no
 * setters declared here.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import lombok.Getter;

/**
 * Subclassable lookup entry stored in Realm, with a timestamp.
 */
public class RealmLookupEntry extends RealmObject{

    /**
     * Realm keeps one object per identifier and rejects null.
     */
    @PrimaryKey
    @Required
    @Getter
    private String identifier;

    @Getter
    private String description;

    @Getter
    private String name;

    @Getter
    private String code;

    @Getter
    private String imageUrl;

    @Getter
    private int position;

    @Getter
    private long timestamp;


}
