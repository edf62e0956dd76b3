package com.seltatix.drabelio.android.common;

import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog whose window takes the size getDialogWidth and getDialogHeight give when it starts. By
 * default it is as wide as the screen and as tall as its content.
 */
public class BaseDialogFragment extends DialogFragment {

    protected int getDialogWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected int getDialogHeight() {
        return android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }
}
