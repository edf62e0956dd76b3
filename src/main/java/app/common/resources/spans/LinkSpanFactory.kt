package app.common.resources.spans

import android.text.style.ClickableSpan
import android.view.View

/**
 * Spans that run an action when their text is tapped.
 */
object LinkSpanFactory {
    fun createLinkSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }
    }
}
