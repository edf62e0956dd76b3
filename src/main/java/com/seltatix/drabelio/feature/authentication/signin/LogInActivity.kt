/*
 * Sign-in screen that acts as the view for SignInPresenter. It reads the email and password fields
 * and forwards clicks and text edits to the presenter. It answers the presenter's callbacks by
 * toggling the login button, setting field errors, or showing a loading dialog or an error
 * message. The presenter is created in onCreate, attached in onStart and detached in onStop, so
 * the listeners assume onCreate has run. Navigation goes through AuthDependencies, which must be
 * set before this screen opens.
 */
package com.seltatix.drabelio.feature.authentication.signin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.adjustForKeyboard
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.AuthIds
import com.seltatix.drabelio.feature.authentication.AuthStrings
import com.seltatix.drabelio.feature.authentication.AuthViewIds

open class LogInActivity : ToolbarActivity(), SignInView {

    /**
     * Assigned once in onCreate; the listeners and the lifecycle callbacks read it only after
     * that.
     */
    private lateinit var mLoginPresenter: SignInPresenter
    override fun showLoading() {
        LottieLoadingDialog.showLoading(this, getString(AuthStrings.loadingMessage))
    }

    override fun hideLoading() {
        LottieLoadingDialog.dismissInstance()
        adjustForKeyboard(this)
    }


    /**
     * Called once per onCreate, so a subclass that overrides it decides which presenter the screen
     * drives.
     */
    open fun createPresenter(): SignInPresenter = SignInPresenter()


    override fun openSignUp() {
        AuthDependencies.navigation.openSignUp(this)
    }

    override fun openForgotPassword() {
        AuthDependencies.navigation.openForgotPassword(this)
    }

    /**
     * The error goes on the TextInputLayout so it shows below the field; no method in this class
     * clears it.
     */
    override fun showEmailError() {
        val emailLayout = findViewById<TextInputLayout>(AuthViewIds.emailAddressLayout)
        emailLayout.error = getString(AuthStrings.emailError)
    }

    override fun showPasswordError() {
        val password = findViewById<TextInputLayout>(AuthViewIds.passwordLayout)
        password.error = getString(AuthStrings.passwordError)
    }
    open fun closeScreen() {
finish()
    }

    open fun hideProgress(){
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * Shows the message before dismissing the dialog; hideProgress is open, so a subclass can
     * change how the dialog is dismissed.
     */
    override fun showError(error: Throwable) {
        ActivityMessages.showMessage(this, ErrorMessages.getErrorMessage(this, error))
        hideProgress()
    }

    /**
     * Closes only after the dialog's dismiss animation ends, so the screen stays visible until
     * then.
     */
    override fun onSignInSuccess() {
        LottieLoadingDialog.dismissAnimated {
            closeScreen()
        }
    }

    /**
     * Every result is passed on after the base class handles it, so the presenter decides which
     * request codes matter.
     */
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        mLoginPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, or the lookups find no views.
        setContentView(AuthIds.layoutSignIn)
        mLoginPresenter = createPresenter()
        setToolbarTitle(getString(AuthStrings.title))

        // One watcher serves both fields, so any edit resubmits the current email and password
        // together.
        val watcher = FieldTextWatcher()
        findViewById<TextInputEditText>(AuthViewIds.emailAddress).addTextChangedListener(
            watcher
        )
        findViewById<TextInputEditText>(AuthViewIds.password).addTextChangedListener(watcher)

        findViewById<TextInputEditText>(AuthViewIds.emailAddress).clearFocus()


        // Reads the fields at click time, so the presenter gets exactly what is shown.
        findViewById<Button>(AuthViewIds.loginButton).setOnClickListener({ v ->
            val emailAddress =
                findViewById<TextInputEditText>(AuthViewIds.emailAddress).text.toString()
            val password = findViewById<TextInputEditText>(AuthViewIds.password).text.toString()
            mLoginPresenter!!.onSignInClicked(emailAddress, password)
        })

        findViewById<Button>(AuthViewIds.signUpButton)
            .setOnClickListener({ v -> mLoginPresenter!!.onSignUpClicked() })

        findViewById<Button>(AuthViewIds.forgotPasswordButton)
            .setOnClickListener({ view -> mLoginPresenter!!.onForgotPasswordClicked() })
    }

    override fun hasNavigationButton(): Boolean {
        return true
    }

    /**
     * Attaching first gives the presenter a view for its callbacks. The button then starts
     * disabled, and the current field text is resubmitted so that text restored into the fields
     * can be judged.
     */
    override fun onStart() {
        super.onStart()
        mLoginPresenter!!.attachView(this)
        mLoginPresenter!!.disableSignIn()
        submitCredentials()
    }

    /**
     * Pairs with attachView in onStart, so the presenter holds no view while the screen is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        mLoginPresenter!!.detachView()
    }

    override fun enableSignIn() {
        val login = findViewById<Button>(AuthViewIds.loginButton)
        login.isEnabled = true
    }

    override fun disableSignIn() {
        val login = findViewById<Button>(AuthViewIds.loginButton)
        login.isEnabled = false
    }

    /**
     * Reads both fields fresh on each call, so the watcher and onStart feed the presenter the same
     * kind of input.
     */
    private fun submitCredentials() {
        val emailAddress = findViewById<TextInputEditText>(AuthViewIds.emailAddress)
            .text.toString()
        val password = findViewById<TextInputEditText>(AuthViewIds.password).text.toString()
        mLoginPresenter!!.onInputChanged(emailAddress, password)
    }

    /**
     * An inner class so it can call submitCredentials; only afterTextChanged acts, after the edit
     * is applied.
     */
    private inner class FieldTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            submitCredentials()
        }
    }
}
