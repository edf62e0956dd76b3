package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * The coupon applied to a basket.
 */
public class BasketCoupon {
    public String couponCode;
    public String description;
}
