/*
 * Models one restaurant location as a serializable Restaurant: identity, address and coordinates,
 * capability flags, labels, disclaimers and per-order-type schedules, all filled through setters.
 * Amenities are kept as one comma-separated string and re-parsed on every call, first into a
 * sorted array and then into Amenity values that drive the rewards, deals and tipping checks. The
 * distance helpers build a fresh android Location from the stored coordinates each time.
 * DeliveryMode values are mapped to a FulfillmentType, which then keys the label and schedule
 * lookups. applySecondaryStore overlays ordering state from another instance, and equality depends
 * only on storeId and storeNumber.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.location.Location;
import android.text.TextUtils;

import com.seltatix.drabelio.core.api.Auditable;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.Restaurant;

import app.drabelio.manager.StoreManager;
import app.order.Amenity;
import app.order.FulfillmentType;
import app.order.OrderType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Store implements Restaurant, Serializable {
    static final String rewardsTag = "Rewards";
    static final String orderingTag = "OrderAhead";
    static final String paymentsTag = "GiftCard";
    /**
     * Sentinel for storeOrderId; it stays -1 until setStoreOrderId or applySecondaryStore replaces
     * it.
     */
    public static final long STORE_NO_ORDER_ID = -1;
    private long storeId;
    private String name;
    private Address address;
    private double latitude;
    private double longitude;
    private String phone;
    /**
     * Starts as an empty string because getAmenitiesArray calls isEmpty on it without a null
     * check, so setAmenities must not pass null.
     */
    private String amenities = "";
    private List<Disclaimer> disclaimers;
    private boolean recentlyOrdered;
    private boolean isFavorite;
    private int advanceOrderDays;
    private int utcOffset;
    private String customerFacingMessage;
    private String storeNumber;
    private long storeOrderId = STORE_NO_ORDER_ID;
    private boolean supportsOrderAhead;
    private boolean supportsRewards;
    private boolean supportsPayments;
    private boolean supportsTips;
    private boolean supportsDispatch;
    private boolean supportsCurbside;
    private boolean supportsDriveThru;
    private boolean isSupportsDelivery;
    /**
     * A store counts as available until setAvailable or applySecondaryStore says otherwise.
     */
    private boolean isAvailable = true;
    private String availabilityMessage;
    /**
     * May be null: getLabel guards against that, but getDeliveryModeDescription, and
     * applySecondaryStore when reading the secondary's labels, dereference the map directly.
     */
    private HashMap<String, String> labels;
    private String crossStreet;
    private double minimumDeliveryOrder;
    private double distance;
    private String storeName;
    private boolean isAdvanceOnly;
    /**
     * Public and created non-null; keys are order-type codes from addStoreSchedules or any string
     * passed to addStoreSchedule, and a repeated key overwrites the earlier schedule.
     */
    public HashMap<String, StoreSchedule> storeScheduleMap = new HashMap<>();
    private String drabeLioExtraRaw;
    private String slug;

    // @formatter:off
    public void applySecondaryStore(Store secondary) {
        supportsTips = secondary.supportsTips;
        supportsDispatch = secondary.supportsDispatch;
        supportsCurbside = secondary.supportsCurbside;
        supportsDriveThru = secondary.supportsDriveThru;
        isSupportsDelivery = secondary.isSupportsDelivery;
        storeOrderId = secondary.storeOrderId;
        // HashMap.clone makes a shallow copy, so later puts on either map do not affect the other
        // while the String values are shared.
        labels = (HashMap<String, String>) secondary.getLabels().clone();
        isAvailable = secondary.isAvailable;
        supportsOrderAhead = secondary.supportsOrderAhead;
        advanceOrderDays = secondary.advanceOrderDays;
        utcOffset = secondary.utcOffset;
        customerFacingMessage = secondary.getCustomerFacingMessage();

    }

    // @formatter:on
    @Override
    public String getId() {
        // Gives the numeric id in decimal text, for example storeId 1234 yields "1234".
        return Long.toString(storeId);
    }

    public String getCustomerFacingMessage() {
        return customerFacingMessage;
    }

    /**
     * Re-parses the amenities string on every call, so the result follows the latest setAmenities.
     */
    public boolean isITPStore() {
        List<Amenity> supportedAmenities = getSupportedAmenities();
        return supportedAmenities.contains(Amenity.MobileOrderingRewards);
    }

    public boolean isMobileDealStore() {
        List<Amenity> supportedAmenities = getSupportedAmenities();
        return supportedAmenities.contains(Amenity.MobileDeals);
    }

    /**
     * Labels for which Amenity.fromLabel returns Unknown are dropped. Order follows the sorted
     * amenities array, and a label repeated in the string appears twice in the result.
     */
    public List<Amenity> getSupportedAmenities() {
        List<Amenity> supportedAmenities = new ArrayList<>();
        for (String amenity : getAmenitiesArray()) {
            Amenity value = Amenity.fromLabel(amenity);
            if (value != Amenity.Unknown) {
                supportedAmenities.add(value);
            }
        }
        return supportedAmenities;
    }

    public double kiloMetersToLocation(Location location) {
        // A null location yields 0.0 instead of failing; otherwise the float metre distance from
        // distanceTo is divided by StoreManager.metersPerKilometer.
        return (location != null) ? (getLocation().distanceTo(location) / StoreManager.metersPerKilometer) : 0.0;
    }

    public double metersToLocation(Location location) {
        return (location != null) ? getLocation().distanceTo(location) : 0.0;
    }

    public double milesToLocation(Location location) {
        // Inherits the 0.0 result for a null location from metersToLocation.
        return metersToLocation(location) / StoreManager.metersPerMile;
    }

    public String getName() {
        return name;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public String getPhone() {
        return phone;
    }

    public String getAmenities() {
        return amenities;
    }

    public String[] getAmenitiesArray() {
        // Without this check, splitting "" would return one empty element rather than an empty
        // array.
        if (amenities.isEmpty()) {
            return new String[0];
        }
        // Entries are not trimmed, so "A, B" produces "A" and " B". The sort is case-sensitive
        // lexicographic, so uppercase labels come before lowercase ones.
        String[] amenitiesArray = amenities.split(",");
        Arrays.sort(amenitiesArray);
        return amenitiesArray;
    }

    public boolean isTippingEnabled() {
        List<Amenity> amenities = getSupportedAmenities();
        return amenities.contains(Amenity.Tipping);
    }


    public String getDisclaimer() {
        // Concatenates each disclaimer's text with no separator, blocking on a synchronous
        // Observable over the list. A null list gives "", and an empty list also joins to "".
        String disclaimer = (disclaimers != null) ? TextUtils.join("", rx.Observable.from(disclaimers)
                .map(new rx.functions.Func1<Disclaimer, String>() {
                    @Override
                    public String call(Disclaimer disclaimer) {
                        return disclaimer.getDisclaimer();
                    }
                }).toList().toBlocking().single()) : "";
        return disclaimer;
    }

    public List<Disclaimer> getDisclaimers() {
        return disclaimers;
    }

    public String nameAndAddress() {
        // Needs address to be non-null; the name and the address description are separated by a
        // newline.
        return name + "\n" + address.getDescription();
    }

    public boolean isRecentlyOrdered() {
        return recentlyOrdered;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public int getAdvanceOrderDays() {
        return advanceOrderDays;
    }

    public Boolean isRecent() {
        return null;
    }

    public boolean isSupportsRewards() {
        return supportsRewards;
    }

    public boolean isSupportsPayments() {
        return supportsPayments;
    }

    public boolean isSupportsTips() {
        return supportsTips;
    }

    public boolean isSupportsDispatch() {
        return supportsDispatch;
    }

    public boolean isSupportsCurbside() {
        return supportsCurbside;
    }

    public boolean isSupportDriveThru() {
        return supportsDriveThru;
    }

    public boolean isSupportsDelivery() {
        return isSupportsDelivery;
    }

    public String getAvailabilityMessage() {
        return availabilityMessage;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public long getStoreId() {
        return storeId;
    }

    public long getStoreOrderId() {
        return storeOrderId;
    }

    public boolean isSupportsOrderAhead() {
        return supportsOrderAhead;
    }

    public double getDistance() {
        return distance;
    }

    public String getLabel(String key) {
        // Returns "" when the map is null or the key is absent. A key that is present but mapped
        // to null still returns null.
        return labels != null && labels.containsKey(key) ? labels.get(key) : "";
    }

    public HashMap<String, String> getLabels() {
        return labels;
    }

    public String getCrossStreet() {
        return crossStreet;
    }

    public double getMinimumDeliveryOrder() {
        return this.minimumDeliveryOrder;
    }

    public void addStoreSchedule(String day, StoreSchedule storeSchedule) {
        storeScheduleMap.put(day, storeSchedule);
    }

    // The schedules are expected in the declaration order of OrderType.
    public void addStoreSchedules(StoreSchedule[] storeSchedules) {
        OrderType[] types = OrderType.values();
        for (int i = 0; i < storeSchedules.length; i++) {
            storeScheduleMap.put(
                    types[i].code, storeSchedules[i]);
        }
    }

    public StoreSchedule getStoreSchedule(String orderType) {
        return storeScheduleMap.get(orderType);
    }

    public boolean isStoreScheduleAvailable() {
        // True once any schedule has been added by either add method.
        return storeScheduleMap != null && !storeScheduleMap.isEmpty();
    }


    public String getStoreName() {
        return storeName;
    }

    public boolean isAdvanceOnly() {
        return isAdvanceOnly;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores every field except storeId and storeNumber, so two copies of one store
        // with different flags or labels compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Store store = (Store) o;

        if (storeId != store.storeId) return false;
        // Two null storeNumbers count as equal.
        return storeNumber != null ? storeNumber.equals(store.storeNumber) : store.storeNumber == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its halves, for example storeId 1 gives 1, and
        // a null storeNumber then gives 31 * 1 + 0 = 31. It uses the same two fields as equals, so
        // the two stay consistent.
        int result = (int) (storeId ^ (storeId >>> 32));
        result = 31 * result + (storeNumber != null ? storeNumber.hashCode() : 0);
        return result;
    }

    public String getDrabeLioExtraRaw() {
        return drabeLioExtraRaw;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public String toString() {
        return "Store{" +
                "storeId=" + storeId +
                ", name='" + name + '\'' +
                ", address=" + address +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", phone='" + phone + '\'' +
                ", amenities='" + amenities + '\'' +
                ", disclaimers=" + disclaimers +
                ", recentlyOrdered=" + recentlyOrdered +
                ", isFavorite=" + isFavorite +
                ", advanceOrderDays=" + advanceOrderDays +
                ", utcOffset=" + utcOffset +
                ", customerFacingMessage='" + customerFacingMessage + '\'' +
                ", storeNumber='" + storeNumber + '\'' +
                ", storeOrderId=" + storeOrderId +
                ", supportsOrderAhead=" + supportsOrderAhead +
                ", supportsRewards=" + supportsRewards +
                ", supportsPayments=" + supportsPayments +
                ", supportsTips=" + supportsTips +
                ", supportsDispatch=" + supportsDispatch +
                ", supportsCurbside=" + supportsCurbside +
                ", supportsDriveThru=" + supportsDriveThru +
                ", supportsDelivery=" + isSupportsDelivery +
                ", isAvailable=" + isAvailable +
                ", availabilityMessage='" + availabilityMessage + '\'' +
                ", labels=" + labels +
                ", crossStreet='" + crossStreet + '\'' +
                ", minimumDeliveryOrder=" + minimumDeliveryOrder +
                ", distance=" + distance +
                ", storeScheduleMap=" + storeScheduleMap +
                ", drabeLioExtraRaw=" + drabeLioExtraRaw +
                '}';
    }

    public Location getLocation() {
        // A new Location is built on every call, so callers cannot change the store's coordinates
        // through the returned object.
        Location location = new Location("Location");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Matches the state "tx" or "texas" in any case; a null address or null state gives false.
     */
    public boolean isTexasStore() {
        boolean isTexasStore = false;
        if (address != null) {
            String state = address.getState();
            if (state != null && (state.equalsIgnoreCase("tx") || state.equalsIgnoreCase("texas"))) {
                isTexasStore = true;
            }
        }
        return isTexasStore;
    }

    private static FulfillmentType mapDeliveryMode(DeliveryMode deliveryMode) {
        // Linear scan that returns the first FulfillmentType whose apiMode equals the mode,
        // falling back to Unknown when none match.
        for (FulfillmentType type : FulfillmentType.values()) {
            if (type.apiMode.equals(deliveryMode)) {
                return type;
            }
        }
        return FulfillmentType.Unknown;
    }

    public String getDeliveryModeDescription(DeliveryMode mode) {
        // The key is "handoffmode_" joined with the FulfillmentType's string form. labels must be
        // non-null here, and a missing key returns null rather than the "" that getLabel gives.
        return labels.get("handoffmode_" + mapDeliveryMode(mode));
    }

    public void applyDisclaimers(List<Disclaimer> disclaimerList) {
        // Stores the caller's list reference; later changes to that list show up in getDisclaimer.
        disclaimers = disclaimerList;
    }

    public StoreSchedule getStoreSchedule(DeliveryMode mode) {
        // Looks up the schedule under the mapped FulfillmentType's label, so an unmatched mode
        // looks up Unknown's label.
        return getStoreSchedule(mapDeliveryMode(mode).label);
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAdvanceOnly(boolean isAdvanceOnly) {
        this.isAdvanceOnly = isAdvanceOnly;
    }

    public void setAdvanceOrderDays(int advanceOrderDays) {
        this.advanceOrderDays = advanceOrderDays;
    }

    public void setAmenities(String amenities) {
        // Stored as given and parsed only when read; see the non-null rule on the field.
        this.amenities = amenities;
    }

    public void setAvailabilityMessage(String availabilityMessage) {
        this.availabilityMessage = availabilityMessage;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setCrossStreet(String crossStreet) {
        this.crossStreet = crossStreet;
    }

    public void setCustomerFacingMessage(String customerFacingMessage) {
        this.customerFacingMessage = customerFacingMessage;
    }

    public void setDisclaimers(List<Disclaimer> disclaimers) {
        this.disclaimers = disclaimers;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLabels(HashMap<String, String> labels) {
        // Keeps the caller's map itself, unlike applySecondaryStore, which clones it.
        this.labels = labels;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinimumDeliveryOrder(double minimumDeliveryOrder) {
        this.minimumDeliveryOrder = minimumDeliveryOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDrabeLioExtraRaw(String drabeLioExtraRaw) {
        this.drabeLioExtraRaw = drabeLioExtraRaw;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecentlyOrdered(boolean recentlyOrdered) {
        this.recentlyOrdered = recentlyOrdered;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setStoreOrderId(long storeOrderId) {
        // Pass STORE_NO_ORDER_ID to mark that the store has no order id.
        this.storeOrderId = storeOrderId;
    }

    public void setSupportDriveThru(boolean supportsDriveThru) {
        this.supportsDriveThru = supportsDriveThru;
    }

    public void setSupportsCurbside(boolean supportsCurbside) {
        this.supportsCurbside = supportsCurbside;
    }

    public void setSupportsDelivery(boolean isSupportsDelivery) {
        this.isSupportsDelivery = isSupportsDelivery;
    }

    public void setSupportsDispatch(boolean supportsDispatch) {
        this.supportsDispatch = supportsDispatch;
    }

    public void setSupportsOrderAhead(boolean supportsOrderAhead) {
        this.supportsOrderAhead = supportsOrderAhead;
    }

    public void setSupportsPayments(boolean supportsPayments) {
        this.supportsPayments = supportsPayments;
    }

    public void setSupportsRewards(boolean supportsRewards) {
        this.supportsRewards = supportsRewards;
    }

    public void setSupportsTips(boolean supportsTips) {
        this.supportsTips = supportsTips;
    }

    public void setUtcOffset(int utcOffset) {
        // Stored unchanged; no range check is applied.
        this.utcOffset = utcOffset;
    }
}
