/*
 * A TextWatcher that clears any error shown on its TextInputLayout as soon as the user edits the
 * text; the before and after callbacks do nothing.
 */
package com.seltatix.drabelio.android.common.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class ErrorClearingWatcher(private val inputLayout: TextInputLayout) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // The check skips the setter when no error is shown.
        if (inputLayout.error != null) {
            inputLayout.error = null
        }
    }
}
