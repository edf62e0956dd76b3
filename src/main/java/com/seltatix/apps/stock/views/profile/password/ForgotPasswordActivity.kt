/*
 * Lets a user enter an email and request a password reset for it. The continue button is enabled
 * only while validateEmail accepts the field's text. A TextWatcher re-runs that check on each edit
 * and clears the layout's error. Tapping continue passes the email to UserViewModel.resetPassword.
 * Three LiveData observers set up in onCreate then show a loading dialog, a success dialog that
 * closes the screen, and error messages.
 */
package com.seltatix.apps.stock.views.profile.password

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.profile.user.UserViewModel
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.adjustForKeyboard
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.core.api.Component as UserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.feature.authentication.validation.MessageError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult
import com.seltatix.toolkit.views.AppTextInputLayout

class ForgotPasswordActivity : ToolbarActivity() {

    /**
     * The viewModels() delegate scopes the UserViewModel to this activity, so it and its LiveData
     * survive configuration changes.
     */
    private val viewModel: UserViewModel by viewModels()


    /**
     * Runs after every text change and uses the same check as the initial button state, so the
     * button always follows one rule.
     */
    private fun updateContinueButton() {
        val result = currentValidation()
        val btn = findViewById<DrabeLioButton>(ViewIds.continueButton)
        btn.isEnabled = result.isValid()
    }

    /**
     * Returns either a valid result or an error tied to EmailUserProperty carrying the localized
     * invalid-email message. In this class only isValid of the result is read.
     */
    private fun validateEmail(): ValidationResult<out UserProperty> {
        val emailEditText = findViewById<TextInputEditText>(ViewIds.forgotEmailEditText)
        val input = emailEditText.text.toString()
        return if (InputValidators.isValidEmail(input)) {
            ValidationResult.valid()
        } else {
            ValidationResult.ofError(
                EmailUserProperty::class,
                MessageError(getString(R.string.forgot_password_invalid_email))
            )
        }
    }

    /**
     * The screen's whole validation is the email check, and both button updates go through this
     * function.
     */
    private fun currentValidation(): ValidationResult<out UserProperty> = validateEmail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_forgot_password)

        initToolbar()
        setToolbarTitle(getString(R.string.forgot_password_title))

        // 1) Re-validate the email and update the continue button as the user types
        val emailEditText = findViewById<TextInputEditText>(ViewIds.forgotEmailEditText)
        val emailTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged does work. The other two callbacks are required by TextWatcher
            // and left empty.
            override fun afterTextChanged(sRaw: Editable?) {
                // clear any old validation error
                findViewById<AppTextInputLayout>(ViewIds.forgotEmailLayout).setError(null)
                updateContinueButton()
            }
        }
        emailEditText.addTextChangedListener(emailTextWatcher)

        // 2) When user taps “Continue”, request the password reset for the entered email
        val confirmBtn = findViewById<DrabeLioButton>(ViewIds.continueButton)
        // The email is read from the field when the button is clicked, not captured earlier, so
        // the request uses the text as it is at that moment.
        confirmBtn.setOnClickListener {
            val userViewModel = viewModel
            val emailInput = findViewById<TextInputEditText>(ViewIds.forgotEmailEditText)
            val email = emailInput.text.toString()
            userViewModel.resetPassword(email)
        }

        // Initial state of “Continue” follows the current validation
        val continueBtn = findViewById<DrabeLioButton>(ViewIds.continueButton)
        // The watcher fires only on edits, so without this line the button would keep its layout
        // default until the first keystroke.
        continueBtn.isEnabled = currentValidation().isValid()


        // 3) Observe loading / success / error

        // 3.a) Loading spinner
        viewModel.isLoading().observe(this, Observer { loading ->
            if (loading == true) {
                // A null value matches neither branch, so the dialog is left as it is.
                LottieLoadingDialog.showLoading(this, "Sending request")
            } else if (loading == false) {
                LottieLoadingDialog.dismissInstance()
            }
        })

        // 3.b) Success confirmation
        viewModel.getUpdateResult().observe(this, Observer { oneShot ->
            AlertDialog.Builder(this)
                .setMessage(R.string.forgot_password_success_message)
                .setPositiveButton(R.string.confirmationOkay) { dialog, _ ->
                    adjustForKeyboard(this)
                    dialog.dismiss()
                    // The dialog is not cancelable, so this button is the only way to leave it,
                    // and pressing it also closes the screen.
                    finish()
                }
                .setCancelable(false)
                .show()
        })

        // 3.c) Error handling (OneShot<String>)
        viewModel.getErrorMessage().observe(this, Observer { oneShotStr ->
            oneShotStr.consume()?.let { msg ->
                ActivityMessages.showMessage(this, msg)
            }
        })
    }


    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // An explicit intent with no extras, because the screen needs no input from the
            // caller.
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }
}
