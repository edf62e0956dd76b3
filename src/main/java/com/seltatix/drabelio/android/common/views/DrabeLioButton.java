/*
 * Button that applies typeface and underline settings from its XML attributes after normal
 * AppCompat construction. Both steps are skipped in the layout editor's edit mode, so the preview
 * renders without them.
 */
package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.seltatix.drabelio.android.common.views.attributes.TypefaceAttributes;
import com.seltatix.drabelio.android.common.views.attributes.UnderlineAttributes;

@SuppressWarnings("unused")
public class DrabeLioButton extends AppCompatButton {

    public DrabeLioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(@Nullable AttributeSet attrs) {
        if (!isInEditMode()) {
            TypefaceAttributes.applyTypeface(this, attrs);
            UnderlineAttributes.applyUnderline(this, attrs);
        }
    }

}
