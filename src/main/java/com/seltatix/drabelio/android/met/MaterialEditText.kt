package com.seltatix.drabelio.android.met

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text with a floating label, shown as its hint.
 */
open class MaterialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    var floatingLabelText: CharSequence?
        get() = hint
        set(value) {
            hint = value
        }

    /**
     * The label is the hint, which the edit text shows while it is empty.
     */
    fun setFloatingLabelAlwaysShown(alwaysShown: Boolean) {
        if (alwaysShown) {
            hint = floatingLabelText
        }
    }
}
