/*
 * Splits a ten-character phone number into its first three characters as the area code and the
 * remaining seven.
 */
package com.seltatix.libs.waitlist.repository

object DefaultPhoneProcessor: PhoneProcessor {
    override fun process(
        phoneNumber: String
    ): PhoneProcessorResult {
        // Any other length throws; characters are not checked to be digits.
        if (phoneNumber.length != 10) {
            throw IllegalStateException("Not US phone number.")
        }

        return PhoneProcessorResult(
            areaCode = phoneNumber.substring(0, 3),
            phoneNumber = phoneNumber.substring(3)
        )
    }
}
