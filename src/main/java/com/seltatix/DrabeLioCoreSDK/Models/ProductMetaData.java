/*
 * Holds one key/value string pair used as a tag on categories and modifiers, with value-based
 * equality, hashing and copying.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

public class ProductMetaData {
    private String key;
    private String val;

    public ProductMetaData() {
    }

    public ProductMetaData(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public ProductMetaData copy() {
        return new ProductMetaData(key, val);
    }

    /**
     * Equal only to an object of exactly this class whose two strings are both equal, with two
     * nulls counting as equal. hashCode combines the same two fields, so equal pairs hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductMetaData that = (ProductMetaData) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return val != null ? val.equals(that.val) : that.val == null;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return val;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (val != null ? val.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductMetaData ( " + key + ", " + val + " )";
    }
}
