/*
 * Integer layout resource ids for the payment screen, card, list and footer layouts.
 */
package com.seltatix.drabelio.feature.paymentmethods;

public final class PaymentIds {
    public static final int layoutPayment = 2131558656;
    public static final int layoutCard = 2131558657;
    public static final int layoutList = 2131558658;
    public static final int layoutFooter = 2131558660;
}
