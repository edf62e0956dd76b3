package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Message and confirmation dialogs. A null or finishing activity shows nothing.
 */
object AlertDialogs {

    @JvmStatic
    @JvmOverloads
    fun showAlert(activity: Activity?, message: String?, title: String? = null) {
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setCancelable(cancelable)
            .show()
    }
}
