/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view straight through.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.View

class FunctionClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = onClick.invoke(v)
}
