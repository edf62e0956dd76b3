/*
 * Declares the presenter contract for signup: attaching and detaching a view, resetting the form,
 * checking input, and submitting a new account.
 */
package com.seltatix.drabelio.feature.authentication.signup

import com.seltatix.drabelio.core.api.ComponentHolder

/**
 * Represents the contract of the signup page.
 */
interface SignupMvpPresenter<V> {
  fun attachView(mvpView: V)

  fun detachView()

  fun getClock(): org.joda.time.format.DateTimeFormatter

  fun resetForm()

  fun createAccount(userProperties: ComponentHolder)

  fun validateInput(userProperties: ComponentHolder)

}
