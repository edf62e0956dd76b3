/*
 * Declares the single injection hook for AddCreditCardActivity instances.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard;

public interface AddCreditCardActivityInjector {

    void injectActivity(AddCreditCardActivity activity);
}
