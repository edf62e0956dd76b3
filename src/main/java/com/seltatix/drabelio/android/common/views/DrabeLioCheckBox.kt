/*
 * A check box that applies the shared typeface and underline XML attributes when it is
 * constructed.
 */
package com.seltatix.drabelio.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.seltatix.drabelio.android.common.views.attributes.TypefaceAttributes
import com.seltatix.drabelio.android.common.views.attributes.UnderlineAttributes

class DrabeLioCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Skips styling in the layout editor preview and for views created in code, where there
        // are no attributes to read.
        if (isInEditMode || attrs == null) {
            return
        }
        TypefaceAttributes.applyTypeface(this, attrs)
        UnderlineAttributes.applyUnderline(this, attrs)
    }
}
