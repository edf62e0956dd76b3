/*
 * Reads an optional underline flag from a TextView's XML attributes and, when it is set, turns on
 * underlined text.
 */
package com.seltatix.drabelio.android.common.views.attributes

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.seltatix.drabelio.android.common.StyleableResources
import timber.log.Timber

object UnderlineAttributes {
    @JvmStatic
    fun applyUnderline(textView: TextView, attrs: AttributeSet) {
        val context: Context = textView.getContext()
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.underlineAttributes, 0, 0
        )
        try {
            val isUnderLine =
                typedArray.getBoolean(StyleableResources.underlineAttributesEnabled, false)
            if (isUnderLine) {
                // ORing in the flag keeps every paint flag that is already set.
                textView.setPaintFlags(textView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            // Recycling in finally returns the TypedArray even after an exception.
            typedArray.recycle()
        }
    }
}
