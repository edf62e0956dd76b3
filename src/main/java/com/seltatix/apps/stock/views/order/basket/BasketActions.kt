/*
 * Callback surface a basket screen implements so its logic can trigger alerts, refreshes,
 * navigation and product display.
 */
package com.seltatix.apps.stock.views.order.basket

import com.seltatix.drabelio.core.api.MenuItem2

interface BasketActions {
    fun showInvalidTimeAlert()
    fun refreshBasketViews()
    fun openCurbsideVehicleForm()
    fun openCheckout()
    fun showProducts(products: List<MenuItem2>)
}
