package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

/**
 * Cached store, found by storeId or storeNumber, with the fields of the migration's RealmStore
 * table. toStore() gives a plain Store back, its labels as a key-to-text map.
 */
public class RealmStore extends RealmObject {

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
    private boolean supportsTips;
    private boolean supportsDispatch;
    private boolean supportsCurbside;
    private boolean supportsDelivery;
    private boolean isAdvanceOnly;
    private double minimumDeliveryOrder;
    private String drabeLioExtraRaw;
    private RealmList<RealmStoreLabel> labels = new RealmList<>();

    public RealmStore() {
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
        store.setSupportsTips(supportsTips);
        store.setSupportsDispatch(supportsDispatch);
        store.setSupportsCurbside(supportsCurbside);
        store.setSupportsDelivery(supportsDelivery);
        store.setAdvanceOnly(isAdvanceOnly);
        store.setMinimumDeliveryOrder(minimumDeliveryOrder);
        store.setDrabeLioExtraRaw(drabeLioExtraRaw);

        HashMap<String, String> storeLabels = new HashMap<>();
        for (RealmStoreLabel label : labels) {
            storeLabels.put(label.getKey(), label.getValue());
        }
        store.setLabels(storeLabels);
        return store;
    }
}
