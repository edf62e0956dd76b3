/*
 * Plain value holder for a store's postal address that satisfies Address2 and can be serialized;
 * getDescription builds a one-line display text from its parts.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import com.seltatix.drabelio.core.api.Address2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Postal address of a store. zip is also offered as zipCode, the name Address2 uses.
 */
public class Address implements Address2, Serializable {
    private String street;
    private String street2;
    private String city;
    private String state;
    private String zip;
    private String country;

    public Address() {
        // empty constructor needed for the parceler
    }

    public Address(String street, String street2, String city, String state, String zip, String country) {
        this.street = street;
        this.street2 = street2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
    }

    @Override
    public String getStreet() {
        return street;
    }

    public String getStreet2() {
        return street2;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    @Override
    public String getZipCode() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    /**
     * One line, empty parts left out: "12 Main St, Suite 4, Austin, TX 78701".
     */
    public String getDescription() {
        // Street, street2, city and state join with commas, skipping null or empty ones; the zip
        // follows after a space and country is never shown. With street2 and zip empty: "12 Main
        // St, Austin, TX". With every part empty the result is an empty string.
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{street, street2, city, state}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        String description = TextUtils.join(", ", parts);
        // The check keeps a missing zip from adding " null" or a trailing space.
        return TextUtils.isEmpty(zip) ? description : description + " " + zip;
    }
}
