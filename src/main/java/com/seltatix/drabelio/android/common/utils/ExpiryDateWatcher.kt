package com.seltatix.drabelio.android.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Shows the expiry as MM/YY while it is typed: "0727" becomes "07/27".
 */
class ExpiryDateWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val digits = text.filter { it.isDigit() }.take(4)
        val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        // A slash the user typed after the month stays until more digits come.
        if (formatted != text && !(text == "$digits/" && digits.length == 2)) {
            editText.setText(formatted)
            editText.setSelection(formatted.length)
        }
    }
}
