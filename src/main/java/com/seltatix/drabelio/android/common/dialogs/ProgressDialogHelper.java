/*
 * Holds at most one platform ProgressDialog in a static field, and showing a new dialog first
 * dismisses the old one. showDialog creates a non-cancelable dialog with the given message, owned
 * by the activity. dismissDialog closes the dialog only if its owner is still running, clears the
 * field either way and logs any exception.
 */
package com.seltatix.drabelio.android.common.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

import com.seltatix.drabelio.android.common.utils.ActivityUtils;

import logging.Logger;

@Deprecated
public class ProgressDialogHelper {
    private static ProgressDialog dialog;

    public static void dismissDialog() {
        try {
            if (dialog != null) {
                Activity ownerActivity = dialog.getOwnerActivity();
                if (ownerActivity != null && !ownerActivity.isFinishing())
                    dialog.dismiss();
                dialog = null;
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    public static void showDialog(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            dismissDialog();
            ActivityUtils.prepareForDialog(activity);
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setOwnerActivity(activity);
            dialog.show();
        }
    }
}
