/*
 * Drives the checkout success screen. bindContent reads the store, recent order, basket and user,
 * then pushes text, products, totals and favorite state back into CheckoutSuccessView and
 * schedules the reveal animation. The favoriteOrder field is shared state. It is seeded from the
 * basket, decides whether the favorite control is visible, and is cleared after a save succeeds or
 * fails with OloException. As OnMapReadyCallback, it centres a map with scroll gestures turned off
 * on the store and adds a marker. callStore and saveFavoriteOrder handle the user's actions.
 */
package com.seltatix.apps.stock.views.order.checkout.success

import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.base.adapter.ClearablePresenter
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.DateUtils
import com.seltatix.apps.stock.utils.readyTime
import app.drabelio.manager.SessionManager
import com.seltatix.apps.stock.views.order.recent.RecentOrderUtils
import com.seltatix.drabelio.android.common.utils.ReadyTimeFormatter
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.olosdk.Exception.OloException
import app.core.TaskRunner
import app.drabelio.manager.OrderManager
import app.order.FulfillmentType
import java.util.Date

class CheckoutSuccessPresenter : ClearablePresenter<CheckoutSuccessView>(), OnMapReadyCallback {

    private var favoriteOrder: FavoriteOrder? = null

    /**
     * Any failure, including a missing view, falls back to the current time. It is called up to
     * three times in bindOrderDetails.
     */
    private fun getOrderDate(): Date =
        try {
            view!!.getRecentOrder().readyTime()
        } catch (e: Exception) {
            e.printStackTrace()
            Date()
        }

    /**
     * The signed-in user comes from SessionManager. showRecentOrderActions asks the view for its
     * user instead.
     */
    private fun getUser(): CustomerProfile? =
        SessionManager.getInstance().user

    private fun bindStore() {
        val v = view ?: return
        // Feeds the view's own store back into setStore.
        v.setStore(v.getStore())
    }

    private fun showRecentOrderActions() {
        val v = view ?: return
        if (v.getUser() != null) {
            v.showReorderOptions()
        }
    }

    private fun bindFavoriteOrder() {
        val basket = view?.getBasket()

        // setFavoriteOrder also runs updateFavoriteState, so favorite visibility follows the
        // basket's favorite order.
        setFavoriteOrder(basket?.favoriteOrder)
        view?.setFavoriteEnabled(getUser() != null)
    }

    private fun updateFavoriteState() {
        val v = view ?: return

        // Asserts the store is present. Because setFavoriteOrder calls this after every save, a
        // null store throws there too.
        v.setFavorite(v.getStore()!!.isFavorite)
        v.setFavoriteVisible(favoriteOrder != null)
    }

    private fun scheduleReveal() {
        // A no-argument Handler uses the calling thread's Looper, so bindContent must run on a
        // thread that has one. A view detached within the 500 ms delay is skipped.
        Handler().postDelayed(
            { view?.startAnimation() },
            500
        )
    }

    private fun bindOrderDetails() {
        val v = view ?: return

        val user = getUser()

        val thanksMessage =
            if (user != null) {
                DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_user, user.firstName)
            } else {
                DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_guest)
            }

        val store = v.getStore()
        val recentOrder = v.getRecentOrder()
        val deliveryMode: FulfillmentType = FulfillmentType.fromLabel(recentOrder.deliveryMode)

        // Dispatch is a delivery. Any other mode type throws. Because bindContent calls this before
        // products, totals and the reveal, those are then never bound.
        val orderTypeTitle = when (deliveryMode.apiMode) {

            DeliveryModeType.PICKUP ->
                DrabeLioApplication.getInstance().getString(R.string.checkout_success_pickup)

            DeliveryModeType.CURBSIDE ->
                DrabeLioApplication.getInstance().getString(R.string.checkout_success_curbside)

            DeliveryModeType.DELIVERY, DeliveryModeType.DISPATCH ->
                DrabeLioApplication.getInstance().getString(R.string.checkout_success_delivery)

            else ->
                throw IllegalStateException("Unsupported DeliveryMode.")
        }

        val orderModeTime =
            DrabeLioApplication.getInstance()
                .getString(R.string.checkout_success_order_mode_time, orderTypeTitle)

        // Example: an order ready later today reads as "ready today at" plus the time only. An
        // order for another day uses the day-and-time style instead.
        val displayReadyTime =
            if (DateUtils.isToday(getOrderDate())) {
                DrabeLioApplication.getInstance().getString(
                    R.string.ready_today_at_a_time,
                    ReadyTimeFormatter.format(getOrderDate(), ReadyTimeFormatter.Style.Time)
                )
            } else {
                ReadyTimeFormatter.format(getOrderDate(), ReadyTimeFormatter.Style.DayTime)
            }

        val orderDescription =AppUtils.getHandoffLabel(store, deliveryMode)

        // orderTypeTitle goes in twice: once inside orderModeTime and once alone as the orderValue
        // argument.
        v.setOrderDetails(
            thanksMessage,
            recentOrder.oloId,
            displayReadyTime,
            orderModeTime,
            orderDescription,
            orderTypeTitle
        )
    }

    private fun bindTotals() {
        val v = view ?: return
        val basket = v.getBasket() ?: return

        // The total passed includes the tip, and the tip is also sent on its own. For example, a
        // total of 20.00 with a tip of 3.00 shows 23.00 and 3.00.
        v.setTotals(
            basket.total + basket.tip,
            basket.subtotal,
            basket.salesTax,
            basket.tip,
            basket.deliveryFee,
            basket.discount
        )
    }

    private fun bindProducts() {
        val v = view ?: return
        // A missing basket or product list binds an empty list.
        v.setProducts(v.getBasket()?.products.orEmpty())
    }

    private fun bindThanksMessage() {
        val user = getUser()

        val thanksMessage = user?.let {
            DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_user, it.firstName)
        } ?: DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_guest)

        view?.setThanksMessage(thanksMessage)
    }

    fun getFavoriteOrder(): FavoriteOrder? = favoriteOrder

    /**
     * Order matters. If bindOrderDetails throws, every later step is skipped. Favorite state is
     * seeded before updateFavoriteState runs again, and reorder options come last.
     */
    fun bindContent() {
        bindThanksMessage()
        bindStore()
        bindOrderDetails()
        bindProducts()
        bindTotals()
        scheduleReveal()
        bindFavoriteOrder()
        updateFavoriteState()
        showRecentOrderActions()
    }

    fun callStore() {
        val v = view ?: return
        val phone = v.getStore()?.phone

        // This also covers a missing store, since phone is then null.
        if (!phone.isNullOrEmpty()) {
            v.makeCall(phone)
        } else {
            v.showNoPhone()
        }
    }

    fun setFavoriteOrder(favoriteOrder: FavoriteOrder?) {
        this.favoriteOrder = favoriteOrder
        updateFavoriteState()
    }

    /**
     * Without a store the camera targets latitude and longitude 0.0. The camera is fixed at zoom
     * 15.5, and the marker uses the same position.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        val store = view?.getStore()
        val lat = store?.latitude ?: 0.0
        val lon = store?.longitude ?: 0.0

        googleMap
            ?.uiSettings
            ?.isScrollGesturesEnabled = false

        val cameraPosition =
            CameraPosition.Builder()
                .target(LatLng(lat, lon))
                .zoom(15.5f)
                .build()

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        googleMap?.moveCamera(cameraUpdate)

        val icon = AppUtils.getMarkerIcon(R.drawable.checkout_success_store_icon)

        val markerOptions =
            MarkerOptions()
                .position(LatLng(lat, lon))
                .icon(icon)

        googleMap?.addMarker(markerOptions)
    }

    /**
     * With no favorite order it only reports the missing favorite. Otherwise it saves on a
     * background task that reads favoriteOrder when it runs. A success or an OloException clears
     * the field, which hides the favorite control. Other errors keep it, so the save can be
     * retried.
     */
    fun saveFavoriteOrder() {
        if (favoriteOrder == null) {
            view?.showMissingFavorite()
            return
        }

        view?.showLoading()

        TaskRunner.runAsyncWithCallback(
            TaskRunner.ThrowingRunnable {
                OrderManager
                    .getInstance()
                    .saveFavoriteOrder(getFavoriteOrder())
            },
            object : TaskRunner.ErrorCallback {
                override fun onComplete(e: Throwable?) {
                    view?.hideLoading()

                    if (e != null) {
                        if (e is OloException) {
                            setFavoriteOrder(null)
                        }

                        view?.showError(e)
                    } else {
                        setFavoriteOrder(null)
                    }
                }
            }
        )
    }
}
