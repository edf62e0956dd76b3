/*
 * Each subclass names one failed form check and carries the string resource id shown for it;
 * AddCreditCardViewModel posts at most one per submit through errorEvents.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

sealed class CardValidationError(val messageResId: Int) {
    class InvalidCardNumber(messageResId: Int) : CardValidationError(messageResId)
    class InvalidExpiry(messageResId: Int) : CardValidationError(messageResId)
    class InvalidCvv(messageResId: Int) : CardValidationError(messageResId)
    class InvalidZipCode(messageResId: Int) : CardValidationError(messageResId)
    class MissingFirstName(messageResId: Int) : CardValidationError(messageResId)
    class MissingAddress(messageResId: Int) : CardValidationError(messageResId)
    class MissingCity(messageResId: Int) : CardValidationError(messageResId)
    class MissingState(messageResId: Int) : CardValidationError(messageResId)
}
