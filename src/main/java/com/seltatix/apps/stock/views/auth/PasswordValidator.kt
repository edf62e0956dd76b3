/*
 * Checks a new password against a fixed sequence of rules and returns the error for the first rule
 * it breaks, or a valid result when all of them pass.
 */
package com.seltatix.apps.stock.views.auth

import android.text.TextUtils
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.validation.CancelledError
import com.seltatix.drabelio.feature.authentication.validation.EmailError
import com.seltatix.drabelio.feature.authentication.validation.PasswordError
import com.seltatix.drabelio.feature.authentication.validation.ServerError
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult

object PasswordValidator {

    /**
     * A password needs at least one of these characters; any other symbol does not count.
     */
    private const val SPECIAL_CHARS: String = "!@#$%^&*"

    private fun containsSpecialCharacter(str: String): Boolean {
        for (i in SPECIAL_CHARS.indices) {
            if (str.contains(SPECIAL_CHARS[i])) {
                return true
            }
        }
        return false
    }

    fun validatePassword(password: String): ValidationResult<PasswordUserProperty> {
        return when {
            // Empty and too-short passwords get the same UnknownError, so callers cannot tell them
            // apart.
            TextUtils.isEmpty(password) -> {
                ValidationResult.ofError(PasswordUserProperty::class, UnknownError)
            }
            // The minimum length is read from the shared input limits at call time. Order matters:
            // with a minimum of 8, "abcdefgh" passes this and the lowercase check, then stops at
            // the uppercase branch, so the special-character and digit checks never run.
            password.length < AuthDependencies.api.inputLimits.minPasswordLength -> {
                ValidationResult.ofError(PasswordUserProperty::class, UnknownError)
            }
            !InputValidators.containsLowercase(password) -> {
                ValidationResult.ofError(PasswordUserProperty::class, PasswordError)
            }
            !InputValidators.containsUppercase(password) -> {
                ValidationResult.ofError(PasswordUserProperty::class, CancelledError)
            }
            !containsSpecialCharacter(password) -> {
                ValidationResult.ofError(PasswordUserProperty::class, ServerError)
            }
            !InputValidators.containsDigit(password) -> {
                ValidationResult.ofError(PasswordUserProperty::class, EmailError)
            }
            else -> {
                ValidationResult.valid()
            }
        }
    }
}
