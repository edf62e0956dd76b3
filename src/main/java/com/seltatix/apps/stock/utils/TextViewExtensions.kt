/*
 * Makes links in a TextView's text clickable by installing LinkMovementMethod, optionally after
 * setting spannable text.
 */
package com.seltatix.apps.stock.utils

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.enableLinkMovementMethod() {
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.enableLinkMovementMethod(spannableString: SpannableString) {
    text = spannableString
    enableLinkMovementMethod()
}
