/*
 * Optional dismiss callback whose default implementation does nothing.
 */
package com.seltatix.apps.stock.views.order.checkout

interface DismissListener {

    fun onDismiss() {

    }
}
