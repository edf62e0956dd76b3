/*
 * Realm entity for a saved payment card: number, vendor key, gateway token, holder name, nickname,
 * description, issuer, type, save and default flags, last four digits, brand, expiry and billing
 * ZIP. Every field is read through its own overriding accessor, and the class declares no setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.y0;

public class RealmCreditCard extends io.realm.RealmObject implements y0 {

    private String cardNumber;
    private String vendorKey;
    private String gatewayToken;
    private String holderName;
    private String nickname;
    private String description;
    private String issuer;
    private String cardType;
    private boolean saveOnFile;
    private boolean isDefault;
    /**
     * Kept as its own field, read by s1(), rather than derived from cardNumber.
     */
    private String lastFourDigits;
    private String brand;
    /**
     * The expiry appears both as this string, read by C(), and as the month and year ints read by
     * E2() and S(). Each form is stored and returned on its own.
     */
    private String expiration;
    private int expiryMonth;
    private int expiryYear;
    private String billingZip;

    public RealmCreditCard() {
    }

    //region Getters
    @Override
    public String C() {
        return expiration;
    }

    @Override
    public String D() {
        return issuer;
    }

    @Override
    public String E() {
        return nickname;
    }

    @Override
    public int E2() {
        return expiryMonth;
    }

    @Override
    public String I2() {
        return vendorKey;
    }

    @Override
    public String L() {
        return billingZip;
    }

    @Override
    public int S() {
        return expiryYear;
    }

    @Override
    public String Y0() {
        return cardType;
    }

    @Override
    public boolean a3() {
        return isDefault;
    }

    @Override
    public String e() {
        return brand;
    }

    @Override
    public String realmGet$cardNumber() {
        return cardNumber;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public boolean realmGet$saveOnFile() {
        return saveOnFile;
    }

    @Override
    public String s1() {
        return lastFourDigits;
    }

    @Override
    public String u() {
        return gatewayToken;
    }

    @Override
    public String x() {
        return holderName;
    }
    //endregion
}
