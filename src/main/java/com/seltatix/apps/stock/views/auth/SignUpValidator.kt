/*
 * Adapts the sign-up presenter to this app's rules. isFormComplete decides whether every required
 * input is present, validateUserProperties runs the per-field validators and merges their results
 * into one, and onCreateAccountSuccess reports the new account to analytics. Sign-ups that carry
 * an OAuth sign-in property bypass field validation entirely, while password checks are handed to
 * PasswordValidator.
 */
package com.seltatix.apps.stock.views.auth

import app.auth.session.FanClubUserProperty
import app.auth.session.FavoriteStoreUserProperty
import app.auth.session.OauthSignInUserProperty
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.Component as UserProperty
import com.seltatix.drabelio.core.api.values.TermsAcceptedUserProperty as ConsentUserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import app.auth.session.FanClubUserProperty as FanClubInfoUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.PasswordConfirmationUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty
import com.seltatix.drabelio.core.api.values.getValue
import com.seltatix.drabelio.core.api.values.getValueByKClass
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult
import com.seltatix.drabelio.feature.authentication.signup.SignupPresenter
import org.joda.time.LocalDate

class SignUpValidator(private val source: AuthSource?) : SignupPresenter() {

    // Fan club members additionally need a favorite store, a birth date and the fan club details.
    private fun isProfileComplete(properties: ComponentHolder): Boolean {
        // Because && binds tighter than ||, this reads as "not a fan club member, or all three
        // extras present": a missing or false fan club flag makes the profile complete whatever
        // the other fields hold.
        return getValueByKClass(
            properties,
            FanClubUserProperty::class,
        ) != true
                || getValueByKClass(properties, FavoriteStoreUserProperty::class) != null
                && getValueByKClass(properties, DateUserProperty::class) != null
                && getValueByKClass(properties, FanClubInfoUserProperty::class) != null
    }

    override fun onCreateAccountSuccess(user: CustomerProfile) {
        super.onCreateAccountSuccess(user)
        // The source may be null, in which case null is passed as the origin.
        AnalyticsTracker.instance.logSignUp(user.emailAddress, LoginMethod.fromUser(user).value, source?.value)
    }

    override fun isFormComplete(userProperties: ComponentHolder): Boolean {
        // Requires the five name, email and password fields to be present, consent to be exactly
        // true (null or false fails), a non-empty phone number, and the fan club extras when they
        // apply.
        return userProperties.hasComponent(FirstNameUserProperty::class)
                && userProperties.hasComponent(
            LastNameUserProperty::class,
        )
                && userProperties.hasComponent(
            EmailUserProperty::class,
        )
                && userProperties.hasComponent(
            PasswordUserProperty::class,
        )
                && userProperties.hasComponent(
            PasswordConfirmationUserProperty::class,
        )
                && getValueByKClass(
            userProperties,
            ConsentUserProperty::class,
        ) == true
                && !getValueByKClass(userProperties, PhoneNumberUserProperty::class).isNullOrEmpty()
                && isProfileComplete(userProperties)
    }

    override fun validateDateOfBirth(dateOfBirth: LocalDate?): ValidationResult<DateUserProperty> {
        // A missing date is accepted; a given date must pass the age check with 13 as the minimum.
        val isValid = dateOfBirth == null || InputValidators.isOldEnough(
            dateOfBirth.year,
            dateOfBirth.monthOfYear,
            dateOfBirth.dayOfMonth,
            13,
        )
        // Turns the age check's boolean into a result keyed to DateUserProperty.
        return isValid.toValidationResult(DateUserProperty::class)
    }

    override fun validatePassword(password: String?): ValidationResult<PasswordUserProperty> {
        // A null password fails with UnknownError, the same error PasswordValidator gives an empty
        // one.
        return password?.let(PasswordValidator::validatePassword)
            ?: ValidationResult.ofError(PasswordUserProperty::class, UnknownError)
    }

    override fun validateUserProperties(userProperties: ComponentHolder): ValidationResult<UserProperty> {
        // Any OAuth sign-in property makes the whole set valid without checking the other fields.
        return if (userProperties.hasComponent(OauthSignInUserProperty::class)) {
            ValidationResult.valid()
        } else {
            // Each typed result is cast to ValidationResult<UserProperty> so results for different
            // property types can be merged into one chain.
            val firstName = validateFirstName(
                getValue(
                    userProperties,
                    FirstNameUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            val lastName = validateLastName(
                getValue(
                    userProperties,
                    LastNameUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            // Results are merged in a fixed order: names, password, email, birth date, phone, then
            // the password confirmation.
            val merged = firstName.merge(lastName)
            val password = validatePassword(
                getValue(
                    userProperties,
                    PasswordUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            val mergedPassword = merged.merge(password)
            val email = validateEmail(
                getValue(
                    userProperties,
                    EmailUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            val mergedEmail = mergedPassword.merge(email)
            val date = validateDateOfBirth(
                getValue(
                    userProperties,
                    DateUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            val mergedDate = mergedEmail.merge(date)
            val phone = validatePhoneNumber(
                getValue(
                    userProperties,
                    PhoneNumberUserProperty::class.java,
                ),
            ) as ValidationResult<UserProperty>
            val mergedPhone = mergedDate.merge(phone)
            // Compares the password with its confirmation; a mismatch is attributed to
            // PasswordConfirmationUserProperty.
            val confirmEmail = validateMatchingValues(
                getValueByKClass(
                    userProperties,
                    PasswordUserProperty::class,
                ),
                getValue(userProperties, PasswordConfirmationUserProperty::class.java),
                PasswordConfirmationUserProperty::class,
            ) as ValidationResult<UserProperty>

            // The final merge is returned, combining every field's outcome.
            mergedPhone.merge(confirmEmail)
        }
    }
}
