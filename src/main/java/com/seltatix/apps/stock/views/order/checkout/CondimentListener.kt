/*
 * Callbacks for condiment row buttons: add, remove or set a new quantity.
 */
package com.seltatix.apps.stock.views.order.checkout

interface CondimentListener {

    fun onAdd(condiment: CondimentData)

    fun onRemove(condiment: CondimentData)

    fun onQuantityChange(condiment: CondimentData, value: Int)

    /**
     * Ignores every callback, for use where no listener is set.
     */
    object NoOpCondimentListener : CondimentListener {

        override fun onAdd(condiment: CondimentData) {
        }

        override fun onRemove(condiment: CondimentData) {
        }

        override fun onQuantityChange(condiment: CondimentData, value: Int) {
        }
    }
}
