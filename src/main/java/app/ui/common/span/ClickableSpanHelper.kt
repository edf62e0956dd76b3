package app.ui.common.span

import android.content.res.Resources
import android.text.style.ClickableSpan
import android.view.View

object ClickableSpanHelper {

    /**
     * A span that runs onClick when tapped, drawn as a link.
     */
    fun create(resources: Resources, onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }
}
