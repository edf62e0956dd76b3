/*
 * Checks a password's length against the min and max limits from AuthDependencies.api, so the
 * dependencies must be set first.
 */
package com.seltatix.drabelio.feature.authentication

import com.seltatix.drabelio.android.common.utils.InputValidators

object PasswordVerifier {

    @JvmStatic
    fun verify(password: String): Boolean {
        return InputValidators.isLengthWithinRange(
            password,
            AuthDependencies.api.inputLimits.minPasswordLength,
            AuthDependencies.api.inputLimits.maxPasswordLength
        )
    }
}
