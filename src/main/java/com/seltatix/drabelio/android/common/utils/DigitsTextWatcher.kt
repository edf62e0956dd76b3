package com.seltatix.drabelio.android.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Takes every digit out of the field's text as it is typed, so a name field holds no digits.
 */
class DigitsTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val withoutDigits = text.replace("\\d".toRegex(), "")
        if (withoutDigits != text) {
            editText.setText(withoutDigits)
            editText.setSelection(withoutDigits.length)
        }
    }
}
