/*
 * Turns a Store into one flat Realm row and back. The copying constructor takes the scalar fields
 * as they are, turns the label map into one RealmStoreLabel per entry, and flattens the Address
 * into six string columns. toStore() undoes both steps: it rebuilds an Address from those columns
 * and a HashMap from the label list. The labels list is the only value toStore() reads without a
 * null check.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.Address;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached store, found by storeId or storeNumber, with the fields of the migration's RealmStore
 * table, and the name, place and address a cached store is shown with. toStore() gives a plain
 * Store back, its labels as a key-to-text map.
 */
public class RealmStore extends RealmObject {

    /**
     * Primary key, so each cached store has a distinct storeId.
     */
    @PrimaryKey
    private long storeId;
    private String storeNumber;
    private String storeName;
    private String customerFacingMessage;
    private long storeOrderId;
    private int utcOffset;
    private String crossStreet;
    private boolean isAvailable;
    private String availabilityMessage;
    private boolean supportsOrderAhead;
    private boolean supportsTips;
    private boolean supportsDispatch;
    private boolean supportsCurbside;
    private boolean supportsDelivery;
    private boolean isAdvanceOnly;
    private double minimumDeliveryOrder;
    private String drabeLioExtraRaw;
    /**
     * Starts as an empty list so the constructor can add to it and toStore() can loop over it;
     * setLabels must not pass null, since toStore() iterates the list directly.
     */
    private RealmList<RealmStoreLabel> labels = new RealmList<>();
    private String name;
    private String phone;
    private double latitude;
    private double longitude;
    private int advanceOrderDays;
    private String amenities;
    private String slug;
    private boolean supportsDriveThru;
    /**
     * street to country hold the store's Address flattened into columns, filled only when the
     * Store had an address.
     */
    private String street;
    private String street2;
    private String city;
    private String state;
    private String zip;
    private String country;

    /**
     * No-argument constructor that Realm needs to build rows it reads from the database.
     */
    public RealmStore() {
    }

    public RealmStore(Store store) {
        storeId = store.getStoreId();
        storeNumber = store.getStoreNumber();
        storeName = store.getStoreName();
        customerFacingMessage = store.getCustomerFacingMessage();
        storeOrderId = store.getStoreOrderId();
        utcOffset = store.getUtcOffset();
        crossStreet = store.getCrossStreet();
        isAvailable = store.isAvailable();
        availabilityMessage = store.getAvailabilityMessage();
        supportsOrderAhead = store.isSupportsOrderAhead();
        supportsTips = store.isSupportsTips();
        supportsDispatch = store.isSupportsDispatch();
        supportsCurbside = store.isSupportsCurbside();
        supportsDelivery = store.isSupportsDelivery();
        isAdvanceOnly = store.isAdvanceOnly();
        minimumDeliveryOrder = store.getMinimumDeliveryOrder();
        drabeLioExtraRaw = store.getDrabeLioExtraRaw();
        // A null label map leaves labels empty. Otherwise each entry becomes one RealmStoreLabel,
        // e.g. the map {"pickup": "Pickup"} gives a single label with key "pickup" and value
        // "Pickup".
        if (store.getLabels() != null) {
            for (Map.Entry<String, String> label : store.getLabels().entrySet()) {
                labels.add(new RealmStoreLabel(label.getKey(), label.getValue()));
            }
        }
        name = store.getName();
        phone = store.getPhone();
        latitude = store.getLatitude();
        longitude = store.getLongitude();
        advanceOrderDays = store.getAdvanceOrderDays();
        amenities = store.getAmenities();
        slug = store.getSlug();
        supportsDriveThru = store.isSupportDriveThru();
        // With no address, all six address columns stay null.
        Address address = store.getAddress();
        if (address != null) {
            street = address.getStreet();
            street2 = address.getStreet2();
            city = address.getCity();
            state = address.getState();
            zip = address.getZip();
            country = address.getCountry();
        }
    }

    public void setLabels(RealmList<RealmStoreLabel> labels) {
        this.labels = labels;
    }

    public Store toStore() {
        Store store = new Store();
        store.setStoreId(storeId);
        store.setStoreNumber(storeNumber);
        store.setStoreName(storeName);
        store.setCustomerFacingMessage(customerFacingMessage);
        store.setStoreOrderId(storeOrderId);
        store.setUtcOffset(utcOffset);
        store.setCrossStreet(crossStreet);
        store.setAvailable(isAvailable);
        store.setAvailabilityMessage(availabilityMessage);
        store.setSupportsOrderAhead(supportsOrderAhead);
        store.setSupportsTips(supportsTips);
        store.setSupportsDispatch(supportsDispatch);
        store.setSupportsCurbside(supportsCurbside);
        store.setSupportsDelivery(supportsDelivery);
        store.setAdvanceOnly(isAdvanceOnly);
        store.setMinimumDeliveryOrder(minimumDeliveryOrder);
        store.setDrabeLioExtraRaw(drabeLioExtraRaw);
        store.setName(name);
        store.setPhone(phone);
        store.setLatitude(latitude);
        store.setLongitude(longitude);
        store.setAdvanceOrderDays(advanceOrderDays);
        store.setAmenities(amenities);
        store.setSlug(slug);
        store.setSupportDriveThru(supportsDriveThru);
        // An Address is always built, even for a store cached without one; its six parts are then
        // all null instead of the address itself being null.
        store.setAddress(new Address(street, street2, city, state, zip, country));

        // Rebuilds the key-to-text map. If two labels share a key, put keeps the later one, and
        // the HashMap does not keep the list's order.
        HashMap<String, String> storeLabels = new HashMap<>();
        for (RealmStoreLabel label : labels) {
            storeLabels.put(label.getKey(), label.getValue());
        }
        store.setLabels(storeLabels);
        return store;
    }
}
