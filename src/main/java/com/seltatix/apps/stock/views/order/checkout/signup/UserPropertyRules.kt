/*
 * Narrows SignupPresenter's signup checks. A form is complete only when the password and
 * confirmation components exist, and, when the fan club property is true, the favorite store, date
 * and fan club values are set as well. Date-of-birth validation is overridden to accept anything.
 * Property validation starts from the parent's errors and adds entries for a password mismatch and
 * for terms explicitly not accepted.
 */
package com.seltatix.apps.stock.views.order.checkout.signup

import app.auth.session.FanClubUserProperty
import app.auth.session.FavoriteStoreUserProperty
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.values.TermsAcceptedUserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.PasswordConfirmationUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import app.auth.session.FanClubUserProperty as FanClubDetailsUserProperty
import com.seltatix.drabelio.core.api.values.getValueByKClass
import com.seltatix.drabelio.feature.authentication.validation.NetworkError
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult
import com.seltatix.drabelio.feature.authentication.signup.SignupPresenter
import org.joda.time.LocalDate
import kotlin.reflect.KClass

class UserPropertyRules : SignupPresenter() {

    private fun hasRequiredProperties(up: ComponentHolder): Boolean {
        val rule1 = getValueByKClass(up, FanClubUserProperty::class) == true
        val rule2 = getValueByKClass(up, FavoriteStoreUserProperty::class) != null
        val rule3 = getValueByKClass(up, DateUserProperty::class) != null
        // FanClubDetailsUserProperty is an import alias of FanClubUserProperty, so this reads the
        // same component as rule1.
        val rule4 = getValueByKClass(up, FanClubDetailsUserProperty::class) != null

        // && binds tighter than ||, so this reads as !rule1 || (rule2 && rule3 && rule4). If the
        // fan club value is false or absent, it returns true. If it is true but the store is
        // missing, it returns false.
        return !rule1 || rule2 && rule3 && rule4
    }

    override fun isFormComplete(userProperties: ComponentHolder): Boolean {
        // Only presence is checked here; an empty password component still counts.
        val rule1 =
            userProperties.hasComponent(PasswordUserProperty::class)

        val rule2 =
            userProperties.hasComponent(PasswordConfirmationUserProperty::class)

        val rule3 = this.hasRequiredProperties(userProperties)

        return rule1 && rule2 && rule3
    }

    /**
     * Always returns a valid result and ignores the argument, including null.
     */
    override fun validateDateOfBirth(dateOfBirth: LocalDate?): ValidationResult<
            DateUserProperty
            > {
        return ValidationResult.valid<
                DateUserProperty
                >()
    }

    override fun validateUserProperties(userProperties: ComponentHolder): ValidationResult<Component> {
        val validationResult = super.validateUserProperties(userProperties)
        // A mutable copy is used so the checks below can add keys or overwrite the parent's error
        // for the same key.
        val errors = mutableMapOf<KClass<out Component>, ValidationError>()

        errors.putAll(validationResult.errors)
        val rule1 =
            getValueByKClass(userProperties, PasswordUserProperty::class)
        val rule2 =
            getValueByKClass(userProperties, PasswordConfirmationUserProperty::class)

        // Values are compared with equals, so if both are absent they match and no error is added.
        if (rule1 != rule2) {
            errors[PasswordConfirmationUserProperty::class] = NetworkError
        }

        // Only an explicit false is flagged; a missing terms value produces no error here.
        val rule3 =
            getValueByKClass(userProperties, TermsAcceptedUserProperty::class) == false

        if (rule3) {
            errors[TermsAcceptedUserProperty::class] = NetworkError
        }

        // An unchecked cast that narrows the map's key type to fit ofErrors' parameter.
        return ValidationResult.ofErrors(errors as Map<KClass<Component>, ValidationError>)
    }
}
