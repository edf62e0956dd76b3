/*
 * Declares the single injection hook for AddGiftCardActivity instances.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards;

public interface AddGiftCardActivityInjector {

    void injectActivity(AddGiftCardActivity activity);
}
