/*
 * Integer array resource id for the payment entries in this module.
 */
package com.seltatix.drabelio.feature.paymentmethods;

public final class ArrayIds {
    public static final int paymentArray = 2130903040;
}
