package com.seltatix.DrabeLioCoreSDK.Models;

import com.seltatix.drabelio.core.api.DeliveryLocation;

import app.order.FulfillmentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The current order being built at one store. deliveryMode holds the server's mode label
 * ("pickup", "curbside", ...); getDeliveryMode() gives it as a FulfillmentType. Times are
 * "yyyyMMdd HH:mm" strings in store time. Parcelled through Basket$$Parcelable: a field added
 * here needs matching write and read steps there.
 */
public class Basket {
    public String basketId;
    public long vendorId;
    public Store store;
    public FavoriteOrder favoriteOrder;
    public BasketCoupon coupon;
    public List<BasketProduct> products;
    public List<OrderFee> fees;
    public List<LoyaltyReward> appliedRewards;
    public List<BasketCustomField> customFields;
    public List<Discount> appliedDiscounts;
    public boolean isAsapOrder;
    public String timeWanted;
    public String earliestReadyTime;
    public double subtotal;
    public double salesTax;
    public double total;
    public double tip;
    public double couponDiscount;
    public double discount;
    public double deliveryFee;
    public double leadEstimateTimeInMins;
    public String deliveryMode;
    public boolean vendorOnline;
    public boolean allowsTip;
    public ParcelDeliveryAddress deliveryAddress;
    public String contactNumber;
    public List<BasketProduct> initialFavoriteProducts;
    public FavoriteOrder initialFavoriteOrder;
    public BasketProduct donation;
    public boolean isDeliveryModeSelected;
    public double tipPercentage;
    public BasketValidationResult lastValidationResult;

    public FulfillmentType getDeliveryMode() {
        return FulfillmentType.fromLabel(deliveryMode);
    }

    public DeliveryLocation getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * Null clears the address. Any other value is copied into a ParcelDeliveryAddress so that it
     * can be parcelled.
     */
    public void setDeliveryAddress(DeliveryLocation deliveryAddress) {
        this.deliveryAddress = deliveryAddress == null ? null : new ParcelDeliveryAddress(deliveryAddress);
    }

    /**
     * Keeps the percentage and sets tip to that share of the subtotal, e.g. 15 on 20.00 gives
     * 3.00.
     */
    public void setTip(double percentage) {
        tipPercentage = percentage;
        tip = calculateTip(percentage);
    }

    /**
     * The given percentage of the subtotal, rounded to cents.
     */
    public double calculateTip(double percentage) {
        return Math.round(subtotal * percentage) / 100.0;
    }

    /**
     * Minutes from now until earliestReadyTime, e.g. "15 min" (or "15 minutes" when abbreviated is
     * false). Empty when that time is missing or cannot be read; a past time gives 0.
     */
    public String getFormattedRemainingReadyTime(boolean abbreviated) {
        if (earliestReadyTime == null) {
            return "";
        }
        Date ready;
        try {
            ready = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US).parse(earliestReadyTime);
        } catch (ParseException e) {
            return "";
        }
        long minutes = Math.max(0, (ready.getTime() - System.currentTimeMillis() + 59999) / 60000);
        return minutes + (abbreviated ? " min" : " minutes");
    }
}
