/*
 * Stateless checks for profile form input, each returning a ValidationResult tagged with the
 * property class it concerns, plus describeError, which turns a ValidationError into a localized
 * message. The password and phone checks test their conditions in order and report only the first
 * failure, and each error type validatePassword produces has its own branch in describeError.
 * Limits such as the minimum password length and the phone number length are read from
 * AuthDependencies.api.inputLimits on every call.
 */
package com.seltatix.apps.stock.views.profile.user

import android.content.Context
import android.text.TextUtils

import com.olo.bubbas33.R
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.values.EmailUserProperty as Email
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty as FirstName
import com.seltatix.drabelio.core.api.values.LastNameUserProperty as LastName
import com.seltatix.drabelio.core.api.values.PasswordUserProperty as Password
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as PhoneNumber
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.validation.CancelledError
import com.seltatix.drabelio.feature.authentication.validation.EmailError
import com.seltatix.drabelio.feature.authentication.validation.NetworkError
import com.seltatix.drabelio.feature.authentication.validation.PasswordError
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult

import kotlin.reflect.KClass

object UserInputValidator {

    /**
     * First characters that make an otherwise well-formed phone number invalid.
     */
    private val invalidLeadingDigits: List<Char> = listOf('0','1')

    /**
     * Shared by the first-name and last-name checks. kc only tags the error with the property it
     * belongs to. The text fails with NetworkError when InputValidators.hasWordCharacter rejects
     * it.
     */
    private fun <T : Component> validateText(text: String, kc:KClass<T>): ValidationResult<T> {
        if(!InputValidators.hasWordCharacter(text))
            return ValidationResult.ofError(kc,NetworkError)
        return ValidationResult.valid()
    }

    /**
     * UnknownError's message is formatted with the current minimum password length. Any error type
     * not listed, including NetworkError and GenericValidationError, falls through to the else
     * message.
     */
    fun describeError(context: Context, errorDescription: ValidationError): String {
        return when (errorDescription) {
            is UnknownError -> {
                context.getString(
                    R.string.authentication_invalid_password_min_length_long,
                    AuthDependencies.api.inputLimits.minPasswordLength
                )
            }

            is PasswordError -> context.getString(R.string.authentication_lower_case_required_description)
            is CancelledError -> context.getString(R.string.authentication_upper_case_required_description)
            is EmailError -> context.getString(R.string.authentication_digits_required_description)

            else -> {
                context.getString(R.string.app_authentication_wrong_password_validation_description)
            }
        }
    }

    fun validateEmail(value: String): ValidationResult<Email> {
        return if (InputValidators.isValidEmail(value)) {
            ValidationResult.valid()
        } else {
            ValidationResult.ofError(Email::class, NetworkError)
        }
    }

    fun validateFirstName(firstName: String): ValidationResult<FirstName> {
        return UserInputValidator.validateText(firstName,FirstName::class)
    }

    fun validateLastName(lastName: String): ValidationResult<LastName> {
        return UserInputValidator.validateText(lastName,LastName::class)
    }

    /**
     * Checks run top to bottom and stop at the first failure: with a minimum of 8, "abc" gives
     * UnknownError, "abcdefgh1" gives CancelledError for lacking an uppercase letter, and
     * "Abcdefgh" gives EmailError for lacking a digit.
     */
    fun validatePassword(password: String): ValidationResult<Password> {
        return when {
            // Empty input and too-short input both map to UnknownError, so describeError shows the
            // same minimum-length message for either.
            TextUtils.isEmpty(password) -> {
                ValidationResult.ofError(Password::class, UnknownError)
            }

            password.length < AuthDependencies.api.inputLimits.minPasswordLength -> {
                ValidationResult.ofError(Password::class, UnknownError)
            }

            !InputValidators.containsUppercase(password) -> {
                ValidationResult.ofError(Password::class, CancelledError)
            }

            !InputValidators.containsDigit(password) -> {
                ValidationResult.ofError(Password::class, EmailError)
            }

            else -> ValidationResult.valid()
        }
    }

    fun validatePhoneNumber(phoneNumber: String): ValidationResult<PhoneNumber> {
        return when {
            phoneNumber.isEmpty() -> {
                ValidationResult.ofError(PhoneNumber::class, NetworkError)
            }

            !InputValidators.isValidPhoneNumber(phoneNumber, AuthDependencies.api.inputLimits.phoneNumberLength) -> {
                ValidationResult.ofError(PhoneNumber::class, NetworkError)
            }

            // Reached only for non-empty input, so reading index 0 cannot go out of bounds. A
            // number that passes the format check but starts with 0 fails here with
            // GenericValidationError.
            invalidLeadingDigits.contains(phoneNumber[0]) -> {
                ValidationResult.ofError(PhoneNumber::class, GenericValidationError)
            }

            else -> ValidationResult.valid()
        }
    }
}
