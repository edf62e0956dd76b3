/*
 * Every entry point builds an AlertDialog.Builder on the activity and shows it at once. None
 * returns the dialog, so callers cannot dismiss it later. The five-argument show hands off to the
 * seven-argument one, which alone falls back to an OK label and lets links in the message take
 * taps.
 */
package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Message and confirmation dialogs. A null or finishing activity shows nothing. In show, a negative
 * button shows only when its text is given and hideNegative is false.
 */
object AlertDialogs {

    @JvmStatic
    @JvmOverloads
    fun showAlert(activity: Activity?, message: String?, title: String? = null) {
        // The dialog's window belongs to the activity, so the guard returns before a builder
        // exists for an activity that is going away.
        if (activity == null || activity.isFinishing) {
            return
        }
        // A null title leaves out the title row, and the null listener makes OK just close the
        // dialog.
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
        // Both button texts are passed as given: unlike show, a null positiveText gets no OK
        // fallback here.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setCancelable(cancelable)
            .show()
    }


    /**
     * Passes null as negativeText and leaves hideNegative false, so the dialog it shows has no
     * negative button.
     */
    @JvmStatic
    fun show(
        activity: Activity?,
        message: CharSequence?,
        title: String?,
        positiveText: String?,
        listener: DialogInterface.OnClickListener?
    ) = show(activity, message, title, positiveText, listener, null)

    @JvmStatic
    fun show(
        activity: Activity?,
        message: CharSequence?,
        title: String? = null,
        positiveText: String? = null,
        listener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        hideNegative: Boolean = false
    ) {
        if (activity == null || activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: activity.getString(android.R.string.ok), listener)
        // The negative button gets no listener, so tapping it only closes the dialog.
        if (negativeText != null && !hideNegative) builder.setNegativeButton(negativeText, null)
        val dialog = builder.show()
        // Lets a ClickableSpan in the message take taps.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
