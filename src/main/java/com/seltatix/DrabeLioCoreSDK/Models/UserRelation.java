package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A person related to a user (e.g. a child), with a birthday.
 */
public class UserRelation {
    private int id;
    private String name;
    private String relation;
    private String birthday;
}
