/*
 * Writes an injected PaymentMethodCreator straight into an AddGiftCardActivity field.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards;

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator;

public final class AddGiftCardActivity_MembersInjector {

    public static void injectPaymentMethodSelection(AddGiftCardActivity instance, PaymentMethodCreator paymentMethodCreator) {
        // The giftCardRepository field is assigned directly from another class, so it cannot be
        // private.
        instance.giftCardRepository = paymentMethodCreator;
    }
}
