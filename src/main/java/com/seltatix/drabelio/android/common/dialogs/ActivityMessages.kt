/*
 * Shows an alert message on an activity, but only when the activity is present and not finishing;
 * otherwise it logs a warning and drops the message.
 */
package com.seltatix.drabelio.android.common.dialogs

import android.app.Activity
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import timber.log.Timber

object ActivityMessages {
    @JvmStatic
    fun showMessage(activity: Activity?, exceptionMsg: String) {
        if (activity == null || activity.isFinishing) {
            Timber.w("Invalid context")
            return
        }
        AlertDialogs.showAlert(activity, exceptionMsg)
    }
}
