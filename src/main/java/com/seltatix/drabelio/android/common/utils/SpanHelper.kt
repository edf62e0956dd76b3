package com.seltatix.drabelio.android.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

object SpanHelper {

    /**
     * Makes the first occurrence of clickableText in the view's text tappable. Text that does not
     * contain it is left as it is.
     */
    @JvmStatic
    fun setClickableSpan(textView: TextView, clickableText: String, span: ClickableSpan) {
        val text = textView.text.toString()
        val start = text.indexOf(clickableText)
        if (start < 0) {
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(span, start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
