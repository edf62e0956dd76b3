/*
 * Drives the basket screen: quantity changes, removals, promo codes, delivery mode switches and
 * checkout each show a loading dialog and run a BasketManager call through TaskRunner or an Rx
 * chain. When the call finishes, the dialog is dismissed and the presenter either shows the error
 * or asks the view to redraw. The basket is read through a BasketProvider on every access, so each
 * method sees whatever the provider holds at that moment rather than a copy taken earlier.
 * Checkout first passes canCheckout, then clears discounts and saves special instructions, and
 * finally hands the outcome to onCheckoutResult, which sends curbside orders without the required
 * vehicle fields to a form. Many methods call view, which attachView passes to the base class.
 */
package com.seltatix.apps.stock.views.order.basket

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.TaskRunner
import app.drabelio.manager.BasketManager
import app.drabelio.manager.CheckoutManager
import app.drabelio.manager.MenuCache
import app.order.FulfillmentType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.base.BaseRxPresenter
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.BasketUpdater
import com.seltatix.apps.stock.utils.isTimeValid
import com.seltatix.apps.stock.views.order.total.OrderTotalData
import com.seltatix.apps.stock.views.order.total.PromoCode
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.olosdk.Exception.OloException
import rx.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Presents the basket screen and runs basket changes off the main thread, refreshing the view
 * through refreshBasketViews once the server call completes.
 */
class BasketPresenter(private val fragment: BasketFragment) : BaseRxPresenter<BasketActions>() {

    /**
     * Source of the basket and the delivery mode; basket and deliveryType are getters, so every
     * read goes back to this holder instead of a cached value.
     */
    private val basketHolder: BasketProvider = BasketProvider()
    val basket: Basket? get() = basketHolder.basket
    val deliveryType get() = basketHolder.deliveryMode
    /**
     * Changed in place (cleared and refilled) by loadLoyaltyRewards on the main dispatcher, so
     * anyone holding this reference sees the new contents; outside code can read it but not
     * reassign it.
     */
    var loyaltyRewards = ArrayList<LoyaltyReward>()
        private set

    /**
     * Besides registering the view, this warns right away when the basket's time has lapsed, so
     * the user learns about it before trying to check out.
     */
    override fun attachView(view: BasketActions) {
        super.setView(view)
        ensureBasketValid()
    }

    /**
     * Applies two gates in order. The basket time must still be valid, or the invalid-time alert
     * is shown. Then AppUtils.validateAsapTime checks the BasketManager basket against the
     * activity. Returns false if either gate fails.
     */
    private fun canCheckout(activity: Activity): Boolean {
        if (!isBasketValid()) {
            view.showInvalidTimeAlert()
            // Basket is no longer valid, stop here
            return false
        }

        val basket = BasketManager.getInstance().basket
        return AppUtils.validateAsapTime(activity, basket)
    }

    fun placeOrder(activity: Activity, specialInstructions: String) {

        // Check if everything is in place for checkout, if not, bail out
        if (!canCheckout(activity)) {
            return
        }

        val currentBasket = basket
        // currentBasket is captured here so the error handler can still read its applied rewards
        // after the work has run.
        currentBasket ?: return

        if (currentBasket.products.isEmpty()) {
            AlertDialogs.showAlert(fragment.requireActivity(), fragment.getString(R.string.basketAddItems))
            return
        }

        LottieLoadingDialog.showLoading(fragment.requireActivity(), fragment.getString(R.string.pleaseWait))
        TaskRunner.runAsyncWithCallback({
            // Discounts are cleared before the next screen opens; when an OloException follows,
            // the first applied reward is applied again below.
            BasketManager.getInstance().clearDiscounts()

            // An empty instructions string leaves the custom field untouched rather than
            // overwriting it with blank text.
            if (specialInstructions.isNotEmpty()) {
                val basket = BasketManager.getInstance().basket
                saveSpecialInstructions(basket, specialInstructions)
            }
        }, { e: Throwable? ->
            if (e is OloException) {
                // Is there a basket discount?
                if (currentBasket.appliedRewards.isNotEmpty()) {
                    // The original OloException, not the outcome of re-applying the reward, is
                    // what onCheckoutResult reports.
                    TaskRunner.runAsyncWithCallback({
                        BasketManager.getInstance().applyLoyaltyReward(currentBasket.appliedRewards[0])
                    }, { _: Throwable? ->
                        onCheckoutResult(e)
                    })
                } else {
                    onCheckoutResult(e)
                }
            } else {
                // Success also arrives here: e is null, so the dialog is dismissed and
                // onCheckoutResult opens the next screen.
                LottieLoadingDialog.dismissInstance()
                onCheckoutResult(e)
            }
        })
    }

    /**
     * Returns true when there is no basket, so a null basket never opens the vehicle form.
     * Otherwise it is true only when fields labelled Make, Model and Color each have a non-empty
     * value; a label that appears twice just sets its flag again.
     */
    private fun hasRequiredCustomFields(): Boolean {
        val basket = basket ?: return true
        basket.customFields.let {
            var make = false
            var model = false
            var vin = false
            it.forEach { field ->
                if (field.label == "Make" && field.value.isNotEmpty()) {
                    make = true
                } else if (field.label == "Model" && field.value.isNotEmpty()) {
                    model = true
                } else if (field.label == "Color" && field.value.isNotEmpty()) {
                    vin = true
                }
            }
            return (make && model && vin)
        }
    }

    /**
     * Only updates an existing field labelled "Special Instructions"; if the basket has no such
     * field, the text is dropped and no request is made.
     */
    private fun saveSpecialInstructions(basket: Basket, specialInstructions: String) {
        val fieldData = basket.customFields.firstOrNull { i -> i.label == "Special Instructions" }
        fieldData?.let {
            it.value = specialInstructions
            BasketManager.getInstance().setCustomField(it)
        }
    }

    /**
     * A null e means success: curbside orders missing any required vehicle field open the vehicle
     * form, and every other order opens checkout. A non-null e dismisses the dialog, is recorded
     * in Crashlytics and is shown to the user.
     */
    private fun onCheckoutResult(e: Throwable?) {
        if (e == null) {
            if (deliveryType == FulfillmentType.Curbside && !hasRequiredCustomFields()) {
                view.openCurbsideVehicleForm()
            } else {
                view.openCheckout()
            }
        } else {
            LottieLoadingDialog.dismissInstance()
            // View errors
            FirebaseCrashlytics.getInstance().recordException(e)
            AppUtils.showThrowable(fragment.requireActivity(), e)
        }
    }

    /**
     * Used as the error path of changeDeliveryMode's subscription; the error is logged with Timber
     * before it is shown.
     */
    private fun handleError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "handleError")
        AppUtils.showThrowable(fragment.requireActivity(), throwable)
    }

    /**
     * Despite the name, no request is repeated; it only asks the view to redraw from the basket's
     * current state.
     */
    private fun retryBasket() {
        view.refreshBasketViews()
    }

    fun decreaseQuantity(basketProduct: BasketProduct) {
        // If the current quantity is 1, decreasing it would result in 0 (or less), this is actually a remove
        if (basketProduct.quantity == 1) {
            removeProduct(basketProduct)
            return
        }

        LottieLoadingDialog.showLoading(
            fragment.requireActivity(),
            fragment.getString(R.string.basket_product_decrease_status)
        )
        // Example: quantity 3 sends 2. Quantity 1 never reaches this call because it was routed to
        // removeProduct above.
        TaskRunner.runAsyncWithCallback({
            BasketManager.getInstance().updateProductQuantity(basketProduct, basketProduct.quantity - 1)
        }, { e: Throwable? ->
            LottieLoadingDialog.dismissInstance()
            if (e != null) {
                AppUtils.showThrowable(fragment.requireActivity(), e)
            } else {
                retryBasket()
            }
        })
    }

    /**
     * No upper bound is checked here; quantity 4 is sent as 5.
     */
    fun increaseQuantity(basketProduct: BasketProduct) {
        LottieLoadingDialog.showLoading(
            fragment.requireActivity(),
            fragment.getString(R.string.basket_product_increase_status)
        )
        TaskRunner.runAsyncWithCallback({
            BasketManager.getInstance()
                .updateProductQuantity(basketProduct, basketProduct.quantity + 1)
        }, { e: Throwable? ->
            LottieLoadingDialog.dismissInstance()
            if (e != null) {
                AppUtils.showThrowable(fragment.requireActivity(), e)
            } else {
                retryBasket()
            }
        })
    }

    private fun ensureBasketValid() {
        if (!isBasketValid()) {
            view.showInvalidTimeAlert()
        }
    }

    /**
     * A missing basket counts as valid, so attachView and canCheckout alert only when a basket
     * exists and fails its time check.
     */
    private fun isBasketValid(): Boolean {
        return basket?.let {
            it.isTimeValid() // is basket valid from timings i.e. NOT expired
        } ?: true
    }

    /**
     * removeProducts takes a list, so the single product is wrapped in a one-element list.
     */
    private fun removeProduct(basketProduct: BasketProduct) {
        val basketProducts = arrayListOf<BasketProduct>()
        basketProducts.add(basketProduct)
        LottieLoadingDialog.showLoading(
            fragment.requireActivity(),
            fragment.getString(R.string.productRemoveStatus)
        )
        TaskRunner.runAsyncWithCallback({
            BasketManager.getInstance().removeProducts(basketProducts)
        }, { e: Throwable? ->
            LottieLoadingDialog.dismissInstance()
            if(e != null){
                AppUtils.showThrowable(fragment.requireActivity(), e)
            } else {
                retryBasket()
            }
        })
    }

    /**
     * Does nothing when there is no basket. Otherwise it starts the cross-sell load, then on the
     * IO dispatcher fetches delivery info (only for Delivery or Dispatch) and preloads the store's
     * categories.
     */
    fun loadLoyaltyRewards() {
        val currentBasket = this.basket ?: return

        loadCrossSellProducts()

        fragment.lifecycleScope.launch(Dispatchers.IO) {

            var rewards: List<LoyaltyReward> = emptyList()
            try {
                // Load delivery information only if we really have to
                if (this@BasketPresenter.basket!!.getDeliveryMode() == FulfillmentType.Delivery || this@BasketPresenter.basket!!.getDeliveryMode() == FulfillmentType.Dispatch) {
                    fragment.setBasketState(BasketManager.getInstance().deliveryInfo)
                }

                // Preload categories
                MenuCache.getInstance().getCategories(currentBasket.store)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            } finally {
                // Runs whether loading succeeded or threw, because exceptions are only logged. The
                // reward list is therefore reset and the views refreshed on the main thread in
                // every case.
                withContext(Dispatchers.Main) {
                    loyaltyRewards.clear()
                    loyaltyRewards.addAll(rewards)
                    fragment.refreshBasketViews()
                }
            }
        }
    }

    /**
     * Update the fragment's totals. This does look at the current state of the basket and updates the totals view to represent the latest state.
     */
    fun updateTotals() {
        val basket = this.basket
        if (basket != null) {
            // A promo line appears only when couponDiscount is at least 0.01. For example, a
            // discount of 0.005 gives null, while 2.50 gives a PromoCode with the coupon code and
            // 2.50.
            fragment.setOrderTotalData(
                orderTotalData = OrderTotalData(
                    subtotal = basket.subtotal,
                    tax = basket.salesTax,
                    total = basket.total,
                    deliveryFee = basket.deliveryFee,
                    promoCode = if (basket.couponDiscount < 0.01) null else PromoCode(
                        basket.coupon.couponCode,
                        basket.couponDiscount
                    )
                )
            )

            // Since we have a basket, make the checkout button visible
            val btnCheckout = fragment.requireView().findViewById<DrabeLioButton>(ViewIds.basket_checkout_button)
            btnCheckout.visibility = View.VISIBLE
        } else {
            // Show an empty order totals
            fragment.setOrderTotalData(orderTotalData = OrderTotalData())

            // Without a basket there is nothing to check out, so hide the checkout button
            val btnCheckout = fragment.requireView().findViewById<DrabeLioButton>(ViewIds.basket_checkout_button)
            btnCheckout.visibility = View.GONE
        }
    }

    /**
     * If the basket already has a non-empty coupon code, this call removes that coupon and ignores
     * promoCode; otherwise it applies promoCode. In both cases the views refresh before any error
     * is shown.
     */
    fun applyPromoCode(promoCode: String) {
        LottieLoadingDialog.showLoading(fragment.requireActivity(), fragment.getString(R.string.basket_product_apply_promo_code_status))
        TaskRunner.runAsyncWithCallback({
            // Does this basket have already have a coupon applied?
            if (!basket?.coupon?.couponCode.isNullOrEmpty()) {
                BasketManager.getInstance().removeCoupon()
            } else {
                BasketManager.getInstance().applyCoupon(promoCode)
            }
        }, { e: Throwable? ->
            LottieLoadingDialog.dismissInstance()
            fragment.refreshBasketViews()
            e?.let {
                AppUtils.showThrowable(fragment.requireActivity(), e)
            }
        })
    }

    /**
     * Derives cross-sell ids from CheckoutManager.computeTotals. It keeps the store's categories
     * whose productCategoryId is in externalIds and the products whose chainProductId is in
     * productIds.
     */
    private fun loadCrossSellProducts() {

        val currentBasket = this.basket ?: return

        // Load cross sell products (if any) and update UI
        val crossSellProducts = mutableListOf<Product>()
        val crossSellCategories = mutableMapOf<String, List<ProductCategory>>()

        TaskRunner.runAsync {
            val parsed = CheckoutManager.getInstance().computeTotals(currentBasket)
            // toBlocking().singleOrDefault with an empty ArrayList turns an empty filter result
            // into an empty list instead of an error.
            val parsedCategories = ProductCategory.getParsedProductCategories(
                rx.Observable.from(MenuCache.getInstance().getCategories(currentBasket.store))
                    .filter { productCategory -> parsed.externalIds.contains(productCategory.productCategoryId) }
                    .toList()
                    .toBlocking().singleOrDefault(ArrayList())
            )
            crossSellCategories.putAll(parsedCategories)
            crossSellProducts.addAll(
                rx.Observable.from(MenuCache.getInstance().getProducts(currentBasket.store))
                    .filter { product -> parsed.productIds.contains(product.chainProductId) }
                    .toList()
                    .toBlocking().singleOrDefault(ArrayList())
            )

            // Results are handed back through notifyMainThread before they touch the view.
            TaskRunner.notifyMainThread {
                // The safe call skips showing products when view is null at this point.
                view?.showProducts(crossSellProducts as ArrayList<Product>)
            }
        }
    }

    /**
     * Does nothing without a basket. Otherwise it maps the DeliveryMode to a FulfillmentType and
     * has BasketUpdater check the store schedule on the IO scheduler, observing the result on the
     * Android main thread.
     */
    fun changeDeliveryMode(toDeliveryMode: DeliveryMode) {
        basket ?: return

        val fulfillmentType = FulfillmentType.fromDeliveryMode(toDeliveryMode)
        // The dialog is shown when the subscription starts and dismissed after completion or
        // error, so both outcomes clear it before the view refreshes or handleError runs.
        addSubscription(
            BasketUpdater.ensureStoreSchedule(BasketManager.getInstance().basket, fulfillmentType)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { LottieLoadingDialog.showLoading(fragment.requireActivity(), fragment.getString(R.string.pleaseWait)) }
                .doAfterTerminate { LottieLoadingDialog.dismissInstance() }
                .subscribe({
                    view?.refreshBasketViews()
                }, { handleError(it) }))
    }
}
