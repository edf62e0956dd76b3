/*
 * Adapts a Kotlin lambda to Runnable; run simply invokes it.
 */
package com.seltatix.apps.stock.views.order.basket

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
