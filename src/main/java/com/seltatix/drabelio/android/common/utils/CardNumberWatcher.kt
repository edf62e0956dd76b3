/*
 * Whenever the text differs from its grouped form, this watcher replaces it and moves the cursor
 * to the end.
 */
package com.seltatix.drabelio.android.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups the card number's digits in fours as it is typed, for example "4111 1111 1111 1111".
 */
class CardNumberWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        // Non-digits are dropped before grouping, so "4111-11" becomes "4111 11"; no length limit
        // applies.
        val formatted = text.filter { it.isDigit() }.chunked(4).joinToString(" ")
        // setText calls afterTextChanged again, where formatted equals text, which ends the
        // recursion.
        if (formatted != text) {
            editText.setText(formatted)
            editText.setSelection(formatted.length)
        }
    }
}
