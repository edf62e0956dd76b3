package com.seltatix.drabelio.android.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Accessibility helper methods.
 */
public class AccessibilityUtils {
    /**
     * Sets view content description(accessibility label).
     */
    public static void setDescriptionFromResource(Context context, View view, int resId) {
        // Passes a null array, so the plain getString
        // overload runs.
        setDescriptionFormatted(context, view, resId, (Object[]) null);
    }

    /**
     * Set the content description(accessibility label) to a localized, formatted string.
     */
    public static void setDescriptionFormatted(Context context, View view, int resId, Object... formatArgs) {
        // A null context or view makes this a silent no-op.
        if (context == null || view == null) {
            return;
        }

        // Only an explicit null array takes the plain getString path.
        if (formatArgs == null) {
            view.setContentDescription(context.getString(resId));
        } else {
            view.setContentDescription(context.getString(resId, formatArgs));
        }
    }

    /**
     * Sets view content description.
     */
    public static void setDescription(View view, String label) {
        // A null or empty label leaves any existing description on the view unchanged.
        if (view == null || TextUtils.isEmpty(label)) {
            return;
        }
        view.setContentDescription(label);
    }

    /**
     * Sets view content description and heading accessibility trait.
     */
    @SuppressWarnings("SameParameterValue")
    public static void setHeadingDescription(Context context, View view, String label) {
        if (context == null || view == null) {
            return;
        }

        // setAccessibilityHeading exists only from API 28 (P). Older versions get the suffix
        // spoken as part of the label instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setAccessibilityHeading(true);
            setDescription(view, label);
        } else {
            // Without the heading trait, the suffix string is appended to the label instead
            String text = String.format("%s %s", label, context.getString(ErrorStrings.suffix));
            setDescription(view, text);
        }
    }


    /**
     * Installs an accessibility delegate on the {@link TextInputLayout} that sets an empty
     * string on the field's accessibility node info.
     */
    public static void clearTextInputDescription(TextInputLayout textInputLayout) {
        if (textInputLayout == null) {
            return;
        }
        textInputLayout.setTextInputAccessibilityDelegate(
                new TextInputLayout.AccessibilityDelegate(textInputLayout) {

                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // Runs after super, so this value is applied last.
                        info.setText("");
                    }
                });
    }
}
