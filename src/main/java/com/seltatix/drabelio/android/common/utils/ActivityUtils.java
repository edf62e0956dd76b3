package com.seltatix.drabelio.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Window, keyboard and size helpers for activities.
 */
public class ActivityUtils {

    /**
     * Hides the soft keyboard of the focused view. A null activity does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A dialog is about to show: the keyboard is hidden first.
     */
    public static void prepareForDialog(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Re-applies the window attributes, so a changed soft input mode takes effect.
     */
    public static void updateWindow(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int getPaddingPx(int paddingDp) {
        return dpToPx(paddingDp);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        size.x = context.getResources().getDisplayMetrics().widthPixels;
        size.y = context.getResources().getDisplayMetrics().heightPixels;
        return size;
    }
}
