/*
 * Parses a store JSON object into plain fields and converts it into the SDK's Store model. The
 * JSON constructor requires most keys and aborts on the first missing one, rethrowing its
 * exception unchanged through sneakyThrow. A few keys are optional and leave defaults, null or
 * empty strings behind. The no-argument constructor leaves every field at its Java default, so
 * fields can be set directly before toStore. toStore copies the fields one by one and builds an
 * Address from the street, city, state and zip parts.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Address;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store Data
 */
public class StoreData {

    public long storeId;

    public String name;

    public String storeName;

    public String phone;

    public String streetAddress;

    public String crossStreet;

    public String city;

    public String state;

    public String zip;

    public double latitude;

    public double longitude;

    public String storeNumber;

    public boolean advanceOnly;

    public int advanceOrderDays;

    public int utcOffset;

    public boolean supportsTips;

    public boolean supportsDispatch;

    public boolean supportsCurbside;

    public boolean supportsDriveThru;


    public boolean supportsOrderAhead;

    public boolean available;

    public String availabilityMessage;

    public double minimumDeliveryOrder;

    public String slug;

    // Not currently used
    public CustomField2[] customFields;

    public HashMap<String,String> labels;

    /**
     * This field is private, so it leaves this class only through toStore. It stays null when
     * customerfacingmessage is missing or null.
     */
    private String customerFacingMessage;

    /**
     * Stays false when the JSON has no candeliver key, and toStore passes it on as delivery
     * support.
     */
    public boolean canDeliver;

    /**
     * toStore passes this raw string to the Store without parsing it.
     */
    public String drabeLioExtra;


    /**
     * Leaves all fields at their Java defaults: zeros, false and null.
     */
    public StoreData() {

    }

    public Store toStore() {

        Store store = new com.seltatix.DrabeLioCoreSDK.Models.Store();
        store.setCrossStreet(this.crossStreet);
        store.setStoreId(this.storeId);
        // The same store id fills both the store id and the store order id.
        store.setStoreOrderId(this.storeId);
        store.setName(this.name);
        store.setStoreName(this.storeName);
        store.setSlug(this.slug);
        store.setCustomerFacingMessage(this.customerFacingMessage);
        // Only street, city, state and zip reach the Address. The cross street is set separately
        // on the Store, and the other two arguments are null.
        Address address = new Address(this.streetAddress, null, this.city, this.state, this.zip, null);
        store.setAddress(address);
        store.setLatitude(this.latitude);
        store.setLongitude(this.longitude);
        store.setPhone(this.phone);
        store.setStoreNumber(this.storeNumber);
        store.setSupportsTips(this.supportsTips);
        store.setSupportsDispatch(this.supportsDispatch);
        store.setSupportsCurbside(this.supportsCurbside);
        store.setSupportDriveThru(this.supportsDriveThru);
        // Delivery support comes from canDeliver, not from supportsDispatch, which is set on its
        // own line above.
        store.setSupportsDelivery(this.canDeliver);
        store.setSupportsOrderAhead(this.supportsOrderAhead);
        store.setAdvanceOnly(this.advanceOnly);
        store.setAdvanceOrderDays(this.advanceOrderDays);
        store.setAvailable(this.available);
        store.setAvailabilityMessage(this.availabilityMessage);
        store.setLabels(this.labels);
        // Every converted store starts as not recently ordered.
        store.setRecentlyOrdered(false);
        store.setUtcOffset(this.utcOffset);
        store.setMinimumDeliveryOrder(this.minimumDeliveryOrder);
        store.setDrabeLioExtraRaw(this.drabeLioExtra);

        return store;
    }

    /**
     * Keys read with get* are required, and a missing one aborts construction with its
     * JSONException. storename and drabelio use optString, so absent keys become "" rather than
     * null.
     */
    public StoreData(JSONObject json) {
        try {
            storeId = json.getLong("id");
            name = json.getString("name");
            storeName = json.optString("storename");
            phone = json.getString("telephone");
            slug = json.getString("slug");
            streetAddress = json.getString("streetaddress");
            crossStreet = json.getString("crossstreet");
            city = json.getString("city");
            state = json.getString("state");
            zip = json.getString("zip");
            latitude = json.getDouble("latitude");
            longitude = json.getDouble("longitude");
            // url, mobileurl, distance, supportscoupons, supportedcardtypes and hasolopass must be
            // present and readable for construction to succeed, but their values are not kept.
            json.getString("url");
            json.getString("mobileurl");
            json.getDouble("distance");
            // The extref key supplies the store number.
            storeNumber = json.getString("extref");
            advanceOnly = json.getBoolean("advanceonly");
            advanceOrderDays = json.getInt("advanceorderdays");
            utcOffset = json.getInt("utcoffset");
            json.getBoolean("supportscoupons");
            json.getString("supportedcardtypes");
            supportsTips = json.getBoolean("supportstip");
            supportsDispatch = json.getBoolean("supportsdispatch");
            supportsCurbside = json.getBoolean("supportscurbside");
             // When supportsdrivethru is absent the flag stays false instead of construction
             // failing.
             if (json.has("supportsdrivethru")) {
                 supportsDriveThru = json.getBoolean("supportsdrivethru");
             }
            // supportsonlineordering feeds supportsOrderAhead.
            supportsOrderAhead = json.getBoolean("supportsonlineordering");
            json.getBoolean("hasolopass");
            available = json.getBoolean("isavailable");
            availabilityMessage = json.getString("availabilitymessage");
            minimumDeliveryOrder = json.getDouble("minimumdeliveryorder");

            if(!json.isNull("customfields")) {
                JSONArray customJSONArray = json.getJSONArray("customfields");
                customFields = new CustomField2[customJSONArray.length()];

                for(int i = 0; i < customJSONArray.length(); i++) {
                    JSONObject customObject = customJSONArray.getJSONObject(i);
                    // CustomField2 only checks each custom field object, and a malformed one
                    // aborts the store's construction.
                    customFields[i] = new CustomField2(customObject);
                }
            }

            // labels stays null when the key is missing or null, and toStore then passes null to
            // setLabels. A repeated key keeps its last value.
            if (!json.isNull("labels")) {
                JSONArray labels1 = json.getJSONArray("labels");
                labels = new HashMap<>();
                for (int i = 0; i < labels1.length(); i++) {
                    JSONObject dispObject = labels1.getJSONObject(i);
                    String key = dispObject.getString("key");
                    String value = dispObject.getString("value");
                    labels.put(key, value);
                }
            }

            if (!json.isNull("customerfacingmessage")) {
                customerFacingMessage = json.getString("customerfacingmessage");
            }
            if (json.has("candeliver")) {
                canDeliver = json.getBoolean("candeliver");
            }

            drabeLioExtra=json.optString("drabelio");
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
