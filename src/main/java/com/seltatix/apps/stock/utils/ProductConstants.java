/*
 * Holds shared product metadata key/value pairs for featured, silverware and condiment products,
 * plus the text "true".
 */
package com.seltatix.apps.stock.utils;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class ProductConstants {
    public static final ProductMetaData featuredMetaData = new ProductMetaData("featured", "true");
    public static final ProductMetaData silverwareMetaData = new ProductMetaData("type", "silverware");
    public static final ProductMetaData condimentsMetaData = new ProductMetaData("type", "condiments");
    public static final String trueString = Boolean.toString(true);

    static {
        TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Prints at most two decimals and drops trailing zeros, so 2.5 formats as "2.5" and 3.0 as
     * "3".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");


}
