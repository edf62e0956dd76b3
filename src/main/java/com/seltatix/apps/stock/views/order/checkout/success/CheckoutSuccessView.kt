/*
 * Defines the screen contract that CheckoutSuccessPresenter drives. Getters supply the recent
 * order, store, basket and user. The other calls push thanks and order text, totals, product rows,
 * favorite state, loading and error states, the reveal animation, and call actions back to the
 * screen.
 */
package com.seltatix.apps.stock.views.order.checkout.success

import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.CustomerProfile

interface CheckoutSuccessView {
    /**
     * Non-null: the presenter reads its ready time, delivery mode and order id.
     */
    fun getRecentOrder():RecentOrder
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)

    fun getStore(): Store?
    fun getBasket(): Basket?
    fun getUser(): CustomerProfile?
    fun showReorderOptions()

    fun startAnimation()

    fun setFavorite(favorite: Boolean)
    fun setFavoriteVisible(favoriteVisible: Boolean)
    fun setFavoriteEnabled(favoriteEnabled: Boolean)
    fun setThanksMessage(thanksMessage: String)
    fun setProducts(products: List<BasketProduct>)
    /**
     * The presenter passes the fulfillment title, such as the pickup text, as orderValue.
     */
    fun setOrderDetails(thanksMessage: String, orderNumber: String, orderReady: String, orderMode: String, orderLocation: String, orderValue: String)
    fun setStore(store: Store?)
    /**
     * total receives the basket total plus the tip.
     */
    fun setTotals(total: Double, subtotal: Double, tax: Double, tip: Double, deliveryFee: Double, discount: Double)

    fun makeCall(phoneNumber: String)
    fun showNoPhone()
    fun showMissingFavorite()
}
