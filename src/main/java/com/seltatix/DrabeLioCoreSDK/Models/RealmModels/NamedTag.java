/*
 * Realm entity for a named tag with a code, description, name and sort position. Each is read
 * through its own overriding accessor, and the class declares no setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.k3;

public class NamedTag extends io.realm.RealmObject implements k3 {

    private String description;
    private int sortOrder;
    private String name;
    private String code;
    public NamedTag(){

    }

    //region Getters
    @Override
    public String U1() {
        return code;
    }

    @Override
    public int j() {
        return sortOrder;
    }

    @Override
    public String m() {
        return description;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
    //endregion
}
