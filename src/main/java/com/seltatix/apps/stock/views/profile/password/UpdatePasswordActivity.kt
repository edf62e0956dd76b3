/*
 * Runs a password-change screen with three fields: the current password, the new password and its
 * confirmation. Each text edit clears that field's error and runs validateForm, which checks the
 * new password's rules and the confirmation match, and enables Save only when both pass and the
 * current-password field is filled. Save sends all three values to UserViewModel in one property
 * array. Its loading, result and error LiveData then drive a progress dialog, a success dialog
 * that closes the screen, or an inline error on the current-password field.
 */
package com.seltatix.apps.stock.views.profile.password

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.olo.bubbas33.R
import com.seltatix.apps.stock.base.BaseToolbarActivity
import com.seltatix.apps.stock.views.profile.user.UserInputValidator
import com.seltatix.apps.stock.views.profile.user.UserViewModel
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.Component as UserProperty
import com.seltatix.drabelio.core.api.values.PasswordConfirmationUserProperty as ConfirmPasswordProperty
import com.seltatix.drabelio.core.api.values.NewPasswordUserProperty as NewPasswordProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty as CurrentPasswordProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.feature.authentication.validation.MessageError
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult

class UpdatePasswordActivity: BaseToolbarActivity() {

    private val viewModel by viewModels<UserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        setupToolbar()
        title = getString(R.string.change_password_title)

        // This field's text is sent as the current password. Its error is cleared here because
        // validateForm only ever sets it, when the field is empty.
        forgotEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                forgotEmailLayout.error = null
                validateForm()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        newPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                newPasswordLayout.error = null
                validateForm()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                confirmPasswordLayout.error = null
                validateForm()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // No check runs here, so a press is only possible while validateForm or the initial state
        // below has left the button enabled.
        saveButton.setOnClickListener {
            viewModel.updateUserProperties(buildPasswordRequest())
        }

        // Sets the initial button state before any typing. It uses password validation alone,
        // without the empty current-password check.
        saveButton.isEnabled = validatePasswords().isValid()

        // The checks against true and false ignore a null value, so a null leaves the dialog as it
        // is.
        viewModel.isLoading().observe(this, Observer { isLoading ->
            if (isLoading == true) {
                LottieLoadingDialog.showLoading(this, "Updating Password")
            } else if (isLoading == false) {
                LottieLoadingDialog.dismissInstance()
            }
        })

        // Any emitted value counts as success. The dialog cannot be cancelled, so only OK
        // dismisses it, and that also finishes the activity.
        viewModel.getUpdateResult().observe(this, Observer {
            AlertDialog.Builder(this)
                .setTitle(R.string.update_password_success_title)
                .setMessage(R.string.update_password_success_message)
                .setPositiveButton(R.string.confirmationOkay) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
                .show()
        })

        // Only the incorrect-password message is handled. Save stays disabled until the next edit
        // runs validateForm again.
        viewModel.getErrorMessage().observe(this, Observer {
            val message = it.consume()
            if (message == getString(R.string.incorrect_password_error)) {
                saveButton.isEnabled = false
                forgotEmailLayout.error = getString(R.string.update_password_incorrect_password)
            }
        })
    }

    /**
     * Packs the three field values into a UserPropertiesArray in a fixed order: current, new, then
     * confirmation. The spread operator turns the typed array into vararg arguments.
     */
    private fun buildPasswordRequest(): ComponentHolder {
        val email = forgotEmailEditText.text.toString()
        val password = newPassword.text.toString()
        val confirmPassword = confirmPassword.text.toString()

        return UserPropertiesArray(*arrayOf<UserProperty>(
            CurrentPasswordProperty(email),
            NewPasswordProperty(password),
            ConfirmPasswordProperty(confirmPassword))
        )
    }

    /**
     * Runs on every edit in any of the three fields and recomputes all the errors and the Save
     * button state together.
     */
    private fun validateForm() {
        val validationResult = validatePasswords()
        if (forgotEmailEditText.text.toString().isEmpty()) {
            forgotEmailLayout.error = getString(R.string.empty_password)
        }
        newPasswordLayout.error = validationResult.errors[CurrentPasswordProperty::class]?.let { UserInputValidator.describeError(this, it) }
        // This error is built by validateConfirmPassword as a MessageError, so its text is shown
        // as it is.
        confirmPasswordLayout.error = (validationResult.errors[ConfirmPasswordProperty::class] as MessageError?)?.text

        saveButton.isEnabled = validationResult.isValid() && forgotEmailEditText.text.toString().isNotEmpty()
    }

    /**
     * Combines the new-password and confirmation checks with merge, so one result holds the errors
     * of both.
     */
    private fun validatePasswords(): ValidationResult<out UserProperty> {
        return validateNewPassword()
            .merge(validateConfirmPassword())
    }

    private fun validateNewPassword(): ValidationResult<UserProperty> {
        val password = newPassword.text.toString()
        // The cast is unchecked and widens the result's type parameter so it can be merged with
        // the confirmation result.
        return UserInputValidator.validatePassword(password) as ValidationResult<UserProperty>
    }

    private fun validateConfirmPassword(): ValidationResult<UserProperty> {
        val passwordN = newPassword.text.toString()
        val passwordE = confirmPassword.text.toString()
        // Exact, case-sensitive comparison. Two empty fields count as a match, so emptiness is
        // left to the new-password check.
        return if (passwordN == passwordE) {
            ValidationResult.valid()
        } else {
            // The mismatch error is keyed by the confirmation property's class, which is the key
            // validateForm reads back. For example, "abc" against "abd" yields that message under
            // ConfirmPasswordProperty.
            ValidationResult.ofError(ConfirmPasswordProperty::class, MessageError(getString(
                R.string.password_confirm_password_do_not_match))) as ValidationResult<UserProperty>
        }
    }
}

// Views of activity_update_password, looked up by id.
private val UpdatePasswordActivity.forgotEmailEditText: android.widget.EditText
    get() = findViewById(R.id.forgotEmailEditText)
/**
 * Each getter calls findViewById on every access, so nothing is cached. They return the views only
 * after setContentView has run in onCreate.
 */
private val UpdatePasswordActivity.forgotEmailLayout: com.google.android.material.textfield.TextInputLayout
    get() = findViewById(R.id.forgotEmailLayout)
private val UpdatePasswordActivity.newPassword: android.widget.EditText
    get() = findViewById(R.id.newPassword)
private val UpdatePasswordActivity.newPasswordLayout: com.google.android.material.textfield.TextInputLayout
    get() = findViewById(R.id.newPasswordLayout)
private val UpdatePasswordActivity.confirmPassword: android.widget.EditText
    get() = findViewById(R.id.confirmPassword)
private val UpdatePasswordActivity.confirmPasswordLayout: com.google.android.material.textfield.TextInputLayout
    get() = findViewById(R.id.confirmPasswordLayout)
private val UpdatePasswordActivity.saveButton: android.widget.Button
    get() = findViewById(R.id.saveButton)
