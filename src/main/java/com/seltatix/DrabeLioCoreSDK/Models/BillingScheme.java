package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A way to pay that a basket accepts (credit card, gift card, pay in store), with the saved
 * accounts of that kind.
 */
public class BillingScheme {
    public long billingSchemeId;
    public String name;
    public String type;
    public boolean supportsfulladdressverification;
    public BillingAccount[] accounts;
}
