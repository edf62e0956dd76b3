/*
 * Holds one notification record for Realm storage: a type code, title, body, image and link
 * strings, a category, and creation and read timestamps. Each field is read through an overriding
 * accessor, and only the type has a setter.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.s1;

import java.util.Date;

public class AppNotification extends io.realm.RealmObject implements s1 {

    private int notificationType;
    private String title;
    private String body;
    private String imageUrl;
    private String link;
    private Date createdAt;
    private Date readAt;
    private String category;

    public AppNotification() {
        // Sets the type through the setter rather than the field, so any change to
        // setNotificationType also applies to new instances. The value 0 matches the int default.
        setNotificationType(0);
    }

    @Override
    public int E1() {
        return notificationType;
    }

    public void setNotificationType(int type) {
        this.notificationType = type;

    }

    //region Getters
    @Override
    public String A2() {
        return title;
    }

    @Override
    public String h() {
        return body;
    }

    @Override
    public String l() {
        return imageUrl;
    }

    @Override
    public String b1() {
        return link;
    }

    @Override
    public Date d() {
        return readAt;
    }

    @Override
    public String b() {
        return category;
    }
    //endregion

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

}
