package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A named token of a user, e.g. the session token of one ordering channel.
 */
public class UserToken {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
