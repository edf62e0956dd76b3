/*
 * Reads an optional typeface name from a TextView's XML attributes and sets the matching typeface
 * from the cache.
 */
package com.seltatix.drabelio.android.common.views.attributes

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.seltatix.drabelio.android.common.StyleableResources
import com.seltatix.drabelio.android.common.typeface.TypefaceCache
import timber.log.Timber

object TypefaceAttributes {
    @JvmStatic
    fun applyTypeface(textView: TextView, attrs: AttributeSet) {
        val context: Context = textView.getContext()
        // Passing 0 for both the default style attribute and the default style resource means only
        // the given attrs and the theme are read.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.typefaceAttributes, 0, 0
        )
        try {
            val typefaceName =
                typedArray.getString(StyleableResources.typefaceAttributesName)
            // With no typeface attribute, the view keeps its current typeface.
            if (typefaceName != null) {
                textView.setTypeface(
                    TypefaceCache.getInstance()
                        .loadTypeface(textView.getContext(), typefaceName)
                )
            }
        } catch (e: Throwable) {
            // Any failure is logged rather than thrown, so styling never interrupts view
            // construction.
            Timber.e(e)
        } finally {
            // Recycling in finally returns the TypedArray even when loading fails.
            typedArray.recycle()
        }
    }
}
