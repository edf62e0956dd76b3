/*
 * Runs a two-step start-order flow. First, startOrderRequest builds a basket on an IO coroutine
 * from one of four order-info kinds and sets its fulfillment type and delivery address. It then
 * either finishes at once (favorites) or posts OrderTimeSelection. Next, proceedWithTime validates
 * the basket or sets the wanted time, then finishes. The fields basket and currentOrderInfo carry
 * state between the two steps, so proceedWithTime is meant to follow a startOrderRequest that
 * reached OrderTimeSelection. Finishing opts the basket into SMS, applies a tip, hands the basket
 * to BasketManager on the main thread and clears the shared state, while loading and events report
 * progress and outcome to the UI.
 */
package com.seltatix.apps.stock.views.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.checkout.basket.BasketOrderManager
import app.drabelio.manager.BasketManager
import app.order.FulfillmentType
import app.service.api.BasketService
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.utils.ProductConstants
import com.seltatix.drabelio.android.common.wrappers.OneShot
import com.seltatix.drabelio.core.api.Restaurant
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import logging.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CheckoutViewModel : ViewModel() {

    private val api: ConnectivityMonitor = DrabeLioApplication.getAppComponent().userRepository
    private val checkoutRepository: BasketService = BasketOrderManager()
    /**
     * Written by startOrderRequest and proceedWithTime; set to null after a successful finish or a
     * failed start.
     */
    private var basket: Basket? = null
    private var currentOrderInfo: DashboardInfo? = null
    private val loading = MutableLiveData<Boolean>()
    /**
     * Navigation and error events, posted from IO coroutines and set directly on the main thread
     * in exitWithSuccess.
     */
    private val events = MutableLiveData<OneShot<DashboardEvent>>()

    /*
         * LiveData events
         */
    fun getEvents(): LiveData<OneShot<DashboardEvent>> {
        return events
    }

    /*
         * LiveData loading
         */
    fun isLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Basket created for the order being started
     */
    fun getBasket(): Basket? {
        return basket
    }

    fun startOrderRequest(info: DashboardInfo) {
        Logger.debug("startOrderRequest($info)")
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                basket = when (info) {
                    is DeliveryOrderInfo -> {
                        createBasket(info.store)
                    }
                    is TakeOutOrderInfo -> {
                        createBasket(info.store)
                    }
                    is RecentOrderInfo -> {
                        val o = info
                        Logger.debug("basket from recent order, delivery mode = " + o.recentOrder.deliveryMode)
                        checkoutRepository.reorder(o.recentOrder)
                    }
                    is FavoriteOrderInfo -> {
                        val o = info
                        checkoutRepository.createFromFavorite(o.favoriteOrder)
                    }
                }

                Logger.debug("basket delivery mode = " + getBasket()?.deliveryMode)

                // Only delivery and take-out baskets get a fulfillment type here; recent and
                // favorite baskets keep what reorder or createFromFavorite returned.
                basket = if (info is DeliveryOrderInfo) {
                    checkoutRepository.setFulfillmentType(basket, FulfillmentType.Delivery)
                } else if (info is TakeOutOrderInfo) {
                    val o = info
                    checkoutRepository.setFulfillmentType(basket,
                        FulfillmentType.fromDeliveryMode(o.deliveryMode))
                } else {
                    basket
                }

                // Delivery orders also get their address applied, and the address's phone number
                // is passed to setPhoneNumber.
                if (info is DeliveryOrderInfo) {
                    basket = checkoutRepository.applyOrderOptions(
                        getBasket(),
                        (info as DeliveryOrderInfo).deliveryAddress
                    )
                    checkoutRepository.setPhoneNumber((info as DeliveryOrderInfo).deliveryAddress.phoneNumber)
                }
                // Favorites skip time selection entirely; other kinds keep their info so
                // proceedWithTime can pick the navigation target.
                if (info is FavoriteOrderInfo) {
                    exitWithSuccess(NavigateToHome)
                } else {
                    currentOrderInfo = info
                    events.postValue(OneShot<DashboardEvent>(OrderTimeSelection))
                }
            } catch (throwable: Throwable) {
                // Any failure while starting discards the basket and order info before reporting
                // the error.
                exitWithError(throwable)
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun proceedWithTime(wanted: BasketTimeWanted?) {
        Logger.debug("proceedWithTime($wanted)")
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null time means the basket is validated as it stands; otherwise the chosen
                // time is set on it.
                basket = if (wanted == null) {
                    checkoutRepository.validateBasket(basket)
                } else {
                    checkoutRepository.setTimeWanted(basket, wanted)
                }
                // For example, a RecentOrderInfo start leads to NavigateToHome, while a delivery
                // or take-out start leads to NavigateToOrderList.
                exitWithSuccess(if (currentOrderInfo is RecentOrderInfo) NavigateToHome else NavigateToOrderList)
            } catch (throwable: Throwable) {
                // Unlike a failed start, this keeps basket and currentOrderInfo, so
                // proceedWithTime can be called again.
                postError(throwable)
            } finally {
                loading.postValue(false)
            }
        }
    }

    private fun createBasket(store: Restaurant): Basket {
        // When online the store's basket is reset; when offline a new basket is created. Either
        // way the Restaurant is cast to Store.
        return if (api.isOnline) {
            checkoutRepository.resetBasketForStore(store as Store)
        } else {
            checkoutRepository.createBasketForStore(store as Store)
        }
    }

    private fun exitWithError(throwable: Throwable) {
        Logger.error(throwable, "exitWithError($throwable)")
        currentOrderInfo = null
        basket = null
        postError(throwable)
    }

    private fun postError(throwable: Throwable) {
        events.postValue(OneShot<DashboardEvent>(StartOrderError(throwable)))
    }

    private fun exitWithSuccess(event: DashboardEvent) {
        Logger.debug("exitWithSuccess($event)")
        // The tip is applied on the calling IO thread, and the basket is read before the
        // main-thread block clears it.
        val tippedBasket = if (basket != null) applyDefaultTip(basket!!) else null
        // Handing off the basket, clearing state and setValue run on the main thread, which
        // setValue requires.
        viewModelScope.launch(Dispatchers.Main) {
            BasketManager.getInstance().setBasket(tippedBasket)
            basket = null
            currentOrderInfo = null
            events.setValue(OneShot<DashboardEvent>(event))
        }
    }

    private fun applyDefaultTip(initialBasket: Basket): Basket {
        var basket: Basket
        basket = optInSms(initialBasket)
        // A fixed tip value, set after the SMS opt-in call.
        val DEFAULT_TIP = 10.0
        basket.setTip(DEFAULT_TIP)
        return basket
    }

    /**
     * Finds the first custom field labelled "SMS Opt-In" (case-insensitive), sets it to the true
     * string and saves it through setCustomField. If there is no such field or the save throws,
     * the basket passed in is returned, so finishing continues either way.
     */
    private fun optInSms(basket: Basket): Basket {
        val it = basket.customFields.iterator()
        var smsField: BasketCustomField? = null
        while (it.hasNext()) {
            val customField = it.next()
            if ("SMS Opt-In".equals(customField.label, ignoreCase = true)) {
                smsField = customField
                break
            }
        }
        if (smsField != null) {
            smsField.setValue(ProductConstants.trueString)
        }
        return try {
            if (smsField != null) {
                checkoutRepository.setCustomField(basket, smsField)
            } else basket
        } catch (throwable: Throwable) {
            basket
        }
    }
}
