/*
 * First name row: each real edit caught by the base class text watcher reaches validate. validate
 * reports the raw text as a FirstNameUserProperty before checking it, so the caller receives the
 * value even when it fails. The message shown then depends on which error UserInputValidator
 * returns for that property.
 */
package com.seltatix.apps.stock.profile.fields

import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.profile.user.EmptyValidationError
import com.seltatix.apps.stock.views.profile.user.UserInputValidator
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty

class FirstNameField(
    text: String?,
    private val onPropertyChanged: (FirstNameUserProperty) -> Unit
) : TextFieldItem(
    text = text,
    hintRes = R.string.app_profile_first_name_hint
) {
    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    }

    override fun validate(textInputLayout: TextInputLayout) {
        val text = textInputLayout.editText?.text?.toString().orEmpty()
        val property = FirstNameUserProperty(text)
        onPropertyChanged(property)

        val result = UserInputValidator.validateFirstName(text)
        // A valid result clears the error. An EmptyValidationError under FirstNameUserProperty
        // shows the special-character message, and any other failure shows the need-first-name
        // message.
        textInputLayout.error = if (result.isValid()) {
            null
        } else if (result.errors[FirstNameUserProperty::class] == EmptyValidationError) {
            context.getString(R.string.signup_special_character_not_allowed_in_first_name)
        } else {
            context.getString(R.string.authentication_validate_need_first_name)
        }
    }
}
