/*
 * Drives the signup form. validateInput enables the submit button only while the required fields
 * are filled. createAccount runs every field validator, then either sends the view the errors
 * keyed by field class, or shows loading and submits the properties through the user repository.
 * Submission is asynchronous: subscribeSingle calls back into onCreateAccountSuccess, which moves
 * to the next screen, or into onCreateAccountError, which shows the error and hides loading. Phone
 * numbers are stripped to digits only after validation has passed, so the validators always see
 * the raw input.
 */
package com.seltatix.drabelio.feature.authentication.signup

import android.text.TextUtils
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.android.common.utils.subscribeSingle
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailConfirmationUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty as PostalCodeUserProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.core.api.values.findProperty
import com.seltatix.drabelio.core.api.values.getValue
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.BasePresenter
import com.seltatix.drabelio.feature.authentication.PasswordVerifier
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult
import kotlin.reflect.KClass

open class SignupPresenter : BasePresenter<SignupView>(), SignupMvpPresenter<SignupView> {

  /**
   * Only disables the submit button; the field values themselves are left as they are.
   */
  override fun resetForm() {
    view?.disableSubmitButton()
  }

  /**
   * Returns the shared formatter from AuthDependencies.api rather than building a new one.
   */
  override fun getClock(): org.joda.time.format.DateTimeFormatter {
    return AuthDependencies.api.formatter
  }

  override fun createAccount(userProperties: ComponentHolder) {
    timber.log.Timber.d("createAccountAttempt($userProperties)")

    // Validation runs before the view check, so it happens even with no view attached; in that
    // case nothing is shown and nothing is submitted.
    val validationResult = validateUserProperties(userProperties)

    // Check if user view is attached
    view?.let { view ->
      if (validationResult.isValid()) {
        view.showLoading()
        view.hideKeyboard()
        view.clearErrors()
        // Copies the components so that the phone entry can be replaced without changing the
        // caller's holder.
        val list = ArrayList(userProperties.getComponents())
        // Only the submitted copy is stripped; the values that were validated stay as typed.
        normalizePhoneNumber(list)
        submitRegistration(UserPropertiesArray(list))
      } else {
        // Errors are keyed by the class of the failing field, for example
        // FirstNameUserProperty::class, so the view can mark that field.
        view.showValidationErrors(validationResult.errors as Map<KClass<out Component>, ValidationError>)
      }
    }
  }

  /**
   * Only checks that the required fields are present and toggles the button; the content checks
   * run later, in createAccount.
   */
  override fun validateInput(userProperties: ComponentHolder) {
    val view = view
    if (view != null) {
      if (isFormComplete(userProperties)) {
        view.enableSubmitButton()
      } else {
        view.disableSubmitButton()
      }
    }
  }

  /**
   * The signup call runs inside subscribeSingle, and its result reaches the view only through the
   * two callbacks below.
   */
  private fun submitRegistration(userProperties: ComponentHolder) {
    addSubscription(
        subscribeSingle({
          AuthDependencies.api.userRepository.signUp(userProperties)
        }
        , this::onCreateAccountSuccess, this::onCreateAccountError))
  }

  /**
   * Open so subclasses can change what follows signup; loading is not hidden here, only on error.
   */
  open fun onCreateAccountSuccess(user: CustomerProfile) {
    view.navigateToNextScreen()
  }

  /**
   * Undoes the showLoading from createAccount so that the user can try again.
   */
  fun onCreateAccountError(throwable: Throwable) {
    view?.showError(throwable)
    view?.hideLoading()
  }

  /**
   * Replaces the phone entry with one holding only digits, for example "(555) 123-4567" becomes
   * "5551234567". The new entry is added at the end of the list. If there is no phone entry, the
   * list is left unchanged.
   */
  fun normalizePhoneNumber(userPropertyList: MutableList<Component>) {
    userPropertyList.findProperty(PhoneNumberUserProperty::class.java).let {
      if(it != null) {
        userPropertyList.remove(it)
        userPropertyList.add(PhoneNumberUserProperty(it.value.replace("[^\\d]+".toRegex(), "")))
      }
    }
  }

  /**
   * Requires first name, last name, password, email and date of birth. Phone and postal code don't
   * affect the button, though the phone number is still checked on submit.
   */
  open fun isFormComplete(userProperties: ComponentHolder) : Boolean = when {
    TextUtils.isEmpty(userProperties.getValue(FirstNameUserProperty::class)) -> false
    TextUtils.isEmpty(userProperties.getValue(LastNameUserProperty::class)) -> false
    TextUtils.isEmpty(userProperties.getValue(PasswordUserProperty::class)) -> false
    TextUtils.isEmpty(userProperties.getValue(EmailUserProperty::class)) -> false
    userProperties.getValue(DateUserProperty::class) == null -> false
    else -> true
  }

  open fun validateDateOfBirth(dateOfBirth: org.joda.time.LocalDate?): ValidationResult<DateUserProperty> {
    // The user has to be at least 13 years old
    return (dateOfBirth != null &&
        InputValidators.isOldEnough(dateOfBirth.year, dateOfBirth.monthOfYear, dateOfBirth.dayOfMonth, 13))
        .toValidationResult(DateUserProperty::class)
  }

  /**
   * Valid only when both values are non-blank and identical.
   */
  fun validateEmailConfirmation(email: String?, confirmEmail: String?): ValidationResult<EmailConfirmationUserProperty> {
    return validateMatchingValues(email, confirmEmail, EmailConfirmationUserProperty::class)
  }

  open fun validatePassword(password: String?): ValidationResult<PasswordUserProperty> {
    return PasswordVerifier.verify(password!!).toValidationResult(PasswordUserProperty::class)
  }

  fun validateFirstName(firstName: String?): ValidationResult<FirstNameUserProperty> {
    return InputValidators.hasWordCharacter(firstName!!).toValidationResult(FirstNameUserProperty::class)
  }

  fun validateLastName(lastName: String?): ValidationResult<LastNameUserProperty> {
    return InputValidators.hasWordCharacter(lastName!!).toValidationResult(LastNameUserProperty::class)
  }

  fun validateEmail(email: String?): ValidationResult<EmailUserProperty> {
    return InputValidators.isValidEmail(email).toValidationResult(EmailUserProperty::class)
  }

  /**
   * A null number fails; the allowed length comes from AuthDependencies.api.inputLimits.
   */
  fun validatePhoneNumber(phoneNumber: String?): ValidationResult<PhoneNumberUserProperty> {
    return (phoneNumber != null &&
        InputValidators.isValidPhoneNumber(
            phoneNumber,
            AuthDependencies.api.inputLimits.phoneNumberLength))
        .toValidationResult(PhoneNumberUserProperty::class)
  }

  // The postal code is optional, so an empty one is valid
  fun validatePostalCode(postalCode: String?): ValidationResult<PostalCodeUserProperty> =
      (postalCode == null || TextUtils.isEmpty(postalCode) || InputValidators.isValidZipCode(postalCode))
          .toValidationResult(PostalCodeUserProperty::class)

  /**
   * Validates names, password, email, phone, date of birth and postal code, and merges each result
   * in turn into the first name's result.
   */
  open fun validateUserProperties(userProperties: ComponentHolder): ValidationResult<Component> {
    return (validateFirstName(userProperties.getValue(FirstNameUserProperty::class)) as ValidationResult<Component>)
        .merge(
            validateLastName(userProperties.getValue(LastNameUserProperty::class)) as ValidationResult<Component>
        )
        .merge(
            validatePassword(userProperties.getValue(PasswordUserProperty::class)) as ValidationResult<Component>
        )
        .merge(
            validateEmail(userProperties.getValue(EmailUserProperty::class)) as ValidationResult<Component>
        )
        .merge(
            validatePhoneNumber(userProperties.getValue(PhoneNumberUserProperty::class)) as ValidationResult<Component>
        )
        .merge(
            validateDateOfBirth(userProperties.getValue(DateUserProperty::class)) as ValidationResult<Component>
        )
        .merge(
            validatePostalCode(userProperties.getValue(PostalCodeUserProperty::class)) as ValidationResult<Component>
        )
  }

  /**
   * Elvis binds tighter than &&, so any null becomes false. "a" and "a" pass, while "a" and "A",
   * two blanks, or two nulls fail.
   */
  fun <T : Component> validateMatchingValues(
      value0: String?,
      value1: String?,
      type: KClass<T>): ValidationResult<T> {
    val valid = value0?.isNotBlank() ?: false &&
        value1?.isNotBlank() ?: false &&
        value0?.contentEquals(value1) ?: false
    return valid.toValidationResult(type)
  }

  /**
   * Every failure is reported as UnknownError under the given field class, so the view learns
   * which field failed but not why.
   */
  fun <T : Component> Boolean.toValidationResult(type: KClass<T>): ValidationResult<T> {
    return if (this) ValidationResult.valid() else ValidationResult.ofError(type, UnknownError)
  }

}
