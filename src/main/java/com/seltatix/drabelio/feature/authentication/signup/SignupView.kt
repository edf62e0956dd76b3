/*
 * Declares what the signup presenter needs from its screen: toggling loading and the submit
 * button, hiding the keyboard, showing per-field or general errors, and moving on after signup.
 */
package com.seltatix.drabelio.feature.authentication.signup

import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import kotlin.reflect.KClass

/**
 * Represents the contract of the signup page View
 *
 */
interface SignupView {
  fun showLoading()

  fun hideLoading()

  fun hideKeyboard()

  fun showValidationErrors(errors: Map<KClass<out Component>, ValidationError>)

  fun clearErrors()

  fun navigateToNextScreen()

  fun enableSubmitButton()

  fun disableSubmitButton()

  fun showError(throwable : Throwable)
}
