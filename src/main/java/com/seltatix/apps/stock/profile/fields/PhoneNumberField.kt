/*
 * Phone number row: configureInput caps the field at 14 characters, opens the phone keyboard and
 * adds a formatting watcher. validate reports the text as a PhoneNumberUserProperty before
 * checking it, and any failure shows one fixed message.
 */
package com.seltatix.apps.stock.profile.fields

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.profile.user.UserInputValidator
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty

class PhoneNumberField(
    text: String?,
    private val onPropertyChanged: (PhoneNumberUserProperty) -> Unit
) : TextFieldItem(
    text = text,
    hintRes = R.string.app_profile_phone_number_hint
) {

    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.apply {
            // The cap applies to the text in the box, so separators added by the formatting
            // watcher count toward the 14.
            filters = arrayOf(InputFilter.LengthFilter(14))
            inputType = InputType.TYPE_CLASS_PHONE
            addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
    }

    override fun validate(textInputLayout: TextInputLayout) {
        val text = textInputLayout.editText?.text?.toString().orEmpty()
        val property = PhoneNumberUserProperty(text)
        // The value is reported before validation, so an invalid number still reaches the caller.
        onPropertyChanged(property)

        val result = UserInputValidator.validatePhoneNumber(text)
        textInputLayout.error = if (result.isValid()) {
            null
        } else {
            context.getString(R.string.validateNeedPhone)
        }
    }
}
