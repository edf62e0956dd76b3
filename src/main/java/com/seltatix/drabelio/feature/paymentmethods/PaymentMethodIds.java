/*
 * Each constant holds the view id of the same name from this feature module's own R class, not
 * from the app's.
 */
package com.seltatix.drabelio.feature.paymentmethods;

import com.seltatix.drabelio.feature.paymentmethods.R;

/**
 * View ids of the add-gift-card layout.
 */
public final class PaymentMethodIds {
    public static final int cardNumber = R.id.cardNumber;
    public static final int cardNumberLayout = R.id.cardNumberLayout;
    public static final int cardPin = R.id.cardPin;
    public static final int saveButton = R.id.saveButton;
    public static final int saveOnFileCheck = R.id.saveOnFileCheck;
}
