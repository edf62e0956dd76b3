/*
 * Describes a past order: products, unavailable products, fees, custom fields, store, delivery
 * address, and money and time fields, mostly exposed through getters. Two orders are equal when
 * their orderId strings match, and hashCode follows orderId too. Helpers check required custom
 * fields for a given scope, wrap an incoming delivery location, and build a short multi-line
 * product summary.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import com.seltatix.drabelio.core.api.DeliveryLocation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RecentOrder {
    public List<OrderProduct> orderProducts;
    public String arrivalStatus;
    public long vendorId;
    /**
     * Stored as ParcelDeliveryAddress, the type RecentOrder$$Parcelable writes; setDeliveryAddress
     * converts any DeliveryLocation into it.
     */
    public ParcelDeliveryAddress deliveryAddress;
    public String timePlaced;
    public String deliveryMode;
    public boolean isEditable;
    public double customerHandOffCharge;
    public String orderRef;
    public double subtotal;
    public List<OrderFee> orderFees;
    public String status;
    public String timeMode;

    public String readyTime;
    public double taxes;
    public double discount;
    public String orderId;
    public double tip;
    public double total;
    public Store store;
    public String vendorName;
    public String vendorReference;
    public String oloId;
    public List<OrderProduct> unavailableProducts;
    public List<BasketCustomField> customFields;

    public RecentOrder() {
        // empty constructor needed for parcelers
    }

    @Override
    public boolean equals(Object o) {
        boolean sameObject = false;
        if (o instanceof RecentOrder) {
            sameObject = orderId.equals(((RecentOrder) o).orderId);
        }
        return sameObject;
    }

    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }

    public List<BasketCustomField> getCustomFields() {
        return customFields;
    }

    public List<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public String getVendorReference() {
        return vendorReference;
    }

    public String getArriveStatus() {
        return arrivalStatus;
    }

    public double getCustomerHandOffCharge() {
        return customerHandOffCharge;
    }

    /**
     * The address is stored as a ParcelDeliveryAddress and returned here under its DeliveryLocation
     * type.
     */
    public DeliveryLocation getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<OrderFee> getOrderFees() {
        return orderFees;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public String getStatus() {
        return status;
    }

    public long getVendorId() {
        return vendorId;
    }

    /**
     * Returns true at the first field that is required, in the given scope, and has a null or
     * empty value. A null customFields list gives false. The scope match is exact and
     * case-sensitive.
     */
    public boolean isRequiredCustomFieldEmpty(String scope) {
        if (customFields == null)
            return false;
        for (BasketCustomField field : customFields) {
            if (field.isRequired() && field.getScope().equals(scope) && TextUtils.isEmpty(field.getValue()))
                return true;
        }

        return false;
    }

    /**
     * Returns true if any field in the given scope is required, whether or not it has a value.
     */
    public boolean needCustomFields(String scope) {
        for (BasketCustomField field : customFields) {
            if (field.isRequired() && field.getScope().equals(scope))
                return true;
        }

        return false;
    }

    public String getTimePlaced() {
        return timePlaced;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getReadyTime() {
        return readyTime;
    }

    public double getTaxes() {
        return taxes;
    }

    public double getDiscount() {
        return discount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getTip() {
        return tip;
    }

    public double getTotal() {
        return total;
    }

    public Store getStore() {
        return store;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getOloId() {
        return oloId;
    }

    public String getTimeMode() {
        return timeMode;
    }

    public List<OrderProduct> getUnavailableProducts() {
        return unavailableProducts;
    }

    /**
     * A null argument clears the address; any other value is wrapped in a new
     * ParcelDeliveryAddress built from it.
     */
    public void setDeliveryAddress(DeliveryLocation deliveryAddress) {
        if (deliveryAddress == null)
            this.deliveryAddress = null;
        else
            this.deliveryAddress = new ParcelDeliveryAddress(deliveryAddress);
    }

    public String getProductsDescription() {
        // take(3) caps the array at three slots, so with two products names holds two entries.
        String[] names = new String[Observable.from(orderProducts).take(3).toList().toBlocking().singleOrDefault(new ArrayList<OrderProduct>()).size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = orderProducts.get(i).getName();
        }
        // Beyond three products the last slot becomes a count of the rest. With 5 products, names
        // shows the first two and then "3 more items...", since 5 - 3 + 1 = 3.
        if (orderProducts.size() > 3)
            names[names.length - 1] = (orderProducts.size() - 3 + 1) + " more items...";

        // Entries are joined one per line.
        return TextUtils.join("\n", names);
    }
}
