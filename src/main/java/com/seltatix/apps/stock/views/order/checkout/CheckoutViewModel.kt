/*
 * Holds the checkout screen's basket-derived data as LiveData and applies basket edits. Each
 * basket emission from BasketManager triggers loadProducts, which runs on the IO dispatcher. It
 * rebuilds the shared CheckoutProductFilter state from the store's menu categories, then posts the
 * visible basket lines, the focused product and the condiment rows. onBasketChange runs one edit
 * on IO, sets the loading flag around it and posts a one-shot idle or error event; it posts no
 * basket data itself.
 */
package com.seltatix.apps.stock.views.order.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apps.stock.utils.getStoreProductCategories
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.basket.BasketEvent
import com.seltatix.drabelio.android.common.wrappers.OneShot
import com.seltatix.drabelio.common.ChainedException
import app.drabelio.manager.BasketManager
import app.drabelio.manager.MenuCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutViewModel : ViewModel() {

    /**
     * Replaced on each load; findFocusedProduct and buildCondiments read it, so they must run
     * after loadProducts assigns it.
     */
    private var state = CheckoutProductFilter()
    private val basketProducts = MutableLiveData<List<BasketProduct>>()
    private val focusedProduct = MutableLiveData<ServiceWareData?>()
    private val condiments = MutableLiveData<List<CondimentData>>()
    private val loading = MutableLiveData<Boolean>()
    private val events = MutableLiveData<OneShot<CheckoutState>>()

    // Declared after the LiveData fields so an immediate emission finds them initialized.
    private val subscription = BasketManager.getInstance()
        .observeBasket()
        .subscribe {
            loadProducts()
        }

    fun getEvents(): LiveData<OneShot<CheckoutState>> {
        return events
    }

    fun isLoading() : LiveData<Boolean> {
        return loading
    }

    fun currentBasket(): Basket? = BasketManager.getInstance().basket

    fun getCondiments(): LiveData<List<CondimentData>> {
        return condiments
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the basket subscription opened at construction so it stops calling loadProducts.
        subscription.unsubscribe()
    }

    fun getBasketProducts(): LiveData<List<BasketProduct>> {
        return basketProducts
    }

    fun getFocusedProduct(): LiveData<ServiceWareData?> {
        return focusedProduct
    }

    /**
     * Pairs the filter's first product with its basket line by productId. The line is null when
     * that product is not in the basket, and the result is null when the filter has no first
     * product.
     */
    private fun findFocusedProduct(basket: Basket): ServiceWareData? {
        val product = state.firstProduct
        val basketProduct = basket.products.find { it.productId == product?.productId }

        return product?.let {
            ServiceWareData(it, basketProduct)
        }
    }

    // Rebuilds the filter from the store's menu and republishes the basket data.
    private fun loadProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no current basket this yields an empty list, so the filter is built from no
                // categories.
                val categories = currentBasket()?.let {
                    MenuCache.getInstance().run {
                        getStoreProductCategories(it.store) { true }
                    }
                }.orEmpty()

                state = CheckoutProductFilter(categories)

                // currentBasket is read again here, so a basket that is gone by now posts nothing.
                currentBasket()?.let { basket ->
                    basketProducts.postValue(state.excludeHiddenBasketProducts(
                        basket
                    ))
                    // Posted only when a product is found; otherwise the previous value stays.
                    findFocusedProduct(basket)?.let {
                        this@CheckoutViewModel.focusedProduct.postValue(it)
                    }
                    condiments.postValue(buildCondiments(basket))
                }
            } catch (err: Throwable) {
                // Failures are recorded and swallowed, and the LiveData keep their previous
                // values.
                FirebaseCrashlytics.getInstance().recordException(ChainedException(err))
            }
        }
    }


    /**
     * One row per product in categoryProducts, each paired with the first basket line of the same
     * productId, or with null so the row shows quantity 0.
     */
    private fun buildCondiments(basket: Basket) = state.run {
        categoryProducts.map {
            CondimentData(
                product = it,
                basketProduct = basket.products.firstOrNull { basketIt ->
                    basketIt.productId == it.productId
                }
            )
        }
    }

    /**
     * Edits the basket off the main thread; loading resets in finally whether the edit succeeds or
     * throws.
     */
    fun onBasketChange(basketChange: BasketEvent) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                withContext(Dispatchers.IO) {
                    when (basketChange) {
                        is BasketAction.Add -> BasketManager.getInstance().addProduct(basketChange.product, 1, emptyList(), "")
                        is BasketAction.Remove -> BasketManager.getInstance().removeProducts(listOf(basketChange.basketProduct))
                        is BasketAction.Increment -> BasketManager.getInstance().updateProductQuantity(basketChange.basketProduct, basketChange.basketProduct.quantity + 1)
                        is BasketAction.Decrement -> {
                            // Removes instead of leaving a zero line: quantity 1 is removed,
                            // quantity 3 becomes 2.
                            if (basketChange.basketProduct.quantity <= 1)
                                BasketManager.getInstance().removeProducts(listOf(basketChange.basketProduct))
                            else
                                BasketManager.getInstance().updateProductQuantity(basketChange.basketProduct, basketChange.basketProduct.quantity - 1)
                        }
                        is BasketAction.UpdateQuantity -> BasketManager.getInstance().updateProductQuantity(basketChange.basketProduct, basketChange.quantity)
                        else -> error("Unknown action = $basketChange.action")
                    }
                }

                events.postValue(OneShot(IdleState))
            } catch (err: Throwable) {
                events.postValue(OneShot(BasketError(err)))
            } finally {
                loading.postValue(false)
            }
        }
    }
}
