/*
 * Realm entity for a vendor store: code, name, address parts, region, distance, contact details,
 * coordinates, hours, time zone, menu version, image, time slot, notes, service flags, and two
 * lists, NamedTag categories and OrderOption options. Every field is read through its own
 * overriding accessor, and the class declares no setters, so a new instance holds only defaults.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.i3;

public class VendorStore extends io.realm.RealmObject implements i3 {

    private String storeCode;
    private boolean isOpen;
    private String storeName;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String region;
    /**
     * The distance is stored as text, so sorting or comparing stores by distance needs parsing
     * first.
     */
    private String distance;
    private String phone;
    /**
     * Latitude and longitude are strings as well. Read them through O0() and d1() and parse them
     * before any numeric use.
     */
    private String latitude;
    private String longitude;
    private io.realm.RealmList<NamedTag> categories;
    private io.realm.RealmList<OrderOption> options;
    private String hours;
    private String email;
    private String website;
    private String notes;
    private String timeZone;
    private String menuVersion;
    private boolean hasPickup;
    private boolean hasDelivery;
    private boolean acceptsOrders;
    private boolean supportsCurbside;
    private boolean isFavorite;
    private boolean hasDrive;
    private String timeSlot;
    private String imageUrl;

    //region Getters
    @Override
    public io.realm.RealmList A1() {
        // Returns the stored options list as a raw type, so callers must cast its elements to
        // OrderOption.
        return options;
    }

    @Override
    public String D() {
        return city;
    }

    @Override
    public String E() {
        return address;
    }

    @Override
    public boolean F1() {
        return acceptsOrders;
    }

    @Override
    public boolean F2() {
        return supportsCurbside;
    }

    @Override
    public String K0() {
        return menuVersion;
    }

    @Override
    public String O0() {
        return latitude;
    }

    @Override
    public boolean R0() {
        return hasPickup;
    }

    @Override
    public String R1() {
        return storeName;
    }

    @Override
    public String V0() {
        return storeCode;
    }

    @Override
    public io.realm.RealmList Y() {
        // Like A1(), this returns the categories list as a raw type, and its elements are
        // NamedTag.
        return categories;
    }

    @Override
    public String Z() {
        return imageUrl;
    }

    @Override
    public String Z0() {
        return state;
    }

    @Override
    public String a1() {
        return distance;
    }

    /**
     * Here b() returns the ZIP code. The same method name returns category, status or store name
     * in other entities of this package.
     */
    @Override
    public String b() {
        return zipCode;
    }

    @Override
    public String b0() {
        return timeSlot;
    }

    @Override
    public String d1() {
        return longitude;
    }

    @Override
    public boolean e2() {
        return isOpen;
    }

    @Override
    public String j0() {
        return notes;
    }

    @Override
    public boolean l0() {
        return isFavorite;
    }

    @Override
    public String m() {
        return phone;
    }

    @Override
    public String n1() {
        return region;
    }

    @Override
    public String p2() {
        return website;
    }

    @Override
    public String s() {
        return email;
    }

    @Override
    public String s2() {
        return hours;
    }

    @Override
    public String t1() {
        return timeZone;
    }

    @Override
    public boolean w2() {
        return hasDelivery;
    }

    @Override
    public boolean z0() {
        return hasDrive;
    }
    //endregion
    
    public VendorStore(){

    }
}
