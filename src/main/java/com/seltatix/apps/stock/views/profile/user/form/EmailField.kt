/*
 * A form row for an email address. configureInput sets the field's keyboard to email text.
 * validate reads what was typed, reports it through onPropertyChanged as an EmailUserProperty, and
 * then shows or clears an error based on UserInputValidator.
 */
package com.seltatix.apps.stock.views.profile.user.form

import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.profile.fields.TextFieldItem
import com.seltatix.apps.stock.views.profile.user.UserInputValidator
import com.seltatix.drabelio.core.api.values.EmailUserProperty

class EmailField(
    value: String?,
    private val onPropertyChanged: (EmailUserProperty) -> Unit,
    bound: Boolean = false,
    enabled: Boolean = false,
    locked: Boolean = false
) :
    TextFieldItem(value, R.string.app_profile_email_hint, bound, enabled, locked) {

    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    override fun validate(textInputLayout: TextInputLayout) {
        // A missing EditText or missing text becomes an empty string, which is still reported and
        // validated.
        val value = textInputLayout.editText?.text?.toString() ?: ""
        // The value is reported before it is checked, so the listener also receives invalid
        // addresses.
        onPropertyChanged(EmailUserProperty(value))
        val errorMessage = if (UserInputValidator.validateEmail(value).isValid())
            null
        else
            context.getString(R.string.enterValidEmail)
        textInputLayout.error = errorMessage
    }
}
