/*
 * Supplies the product list screen with the chosen category, the active store's categories and the
 * store's disclaimers. showCategory takes one of three paths. It closes the view when the store
 * changed. It re-renders the last loaded data when that data is for the same category id.
 * Otherwise it loads fresh data on an IO thread and renders it on the main thread. The last result
 * stays in cache across view detaches.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import app.drabelio.manager.BasketManager
import app.drabelio.manager.MenuCache
import com.seltatix.apps.stock.base.BaseRxPresenter
import com.seltatix.apps.stock.base.ValueHolder
import com.seltatix.apps.stock.utils.getActiveStoreProductCategories
import logging.Logger
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.Callable

internal class ProductListPresenter : BaseRxPresenter<ProductListContract>(), ProductListView {
    private val cache = ValueHolder<ProductListContract.ProductListData>()
    private var _productCategory: ProductCategory? = null

    override val currentCategory: ProductCategory? get() {
        return _productCategory
    }

    /**
     * Runs off the main thread. The requested category is passed through as given, while the
     * category list and disclaimers are read from the menu cache and the current basket's store.
     */
    private class CategoryLoader(private val category: ProductCategory) : Callable<ProductListContract.ProductListData> {
        override fun call(): ProductListContract.ProductListData {
            val menuService = MenuCache.getInstance()
            val productCategories = menuService.getActiveStoreProductCategories()
            val checkoutService = BasketManager.getInstance()
            val basket = checkoutService.basket
            val store = basket.store
            val disclaimers = store.disclaimers
            return ProductListContract.ProductListData(category, productCategories, disclaimers)
        }
    }

    private fun loadCategoryData(category: ProductCategory) {
        addSubscription(Single.fromCallable(CategoryLoader(category))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                cache.setValue(data)
                // If the view detached meanwhile, the data is only cached and is rendered on the
                // next showCategory for that id.
                val view = view
                if (view != null) {
                    view.render(data)
                }
            }, ErrorLogger))
    }

    override fun showCategory(productCategory: ProductCategory, didStoreIdChange: Boolean) {
        Logger.log("init(" + productCategory.name + ":" + productCategory.productCategoryId + ", " + didStoreIdChange + ")")
        // On a store change the current category and the cache stay untouched.
        if (didStoreIdChange) {
            getView().close()
            return
        }
        _productCategory = productCategory
        // The cache is matched by category id only, so returning to the same category reuses the
        // earlier category list and disclaimers.
        if (cache.hasValue() && cache.value.currentCategory.productCategoryId == productCategory.productCategoryId) {
            getView().render(cache.value)
            return
        }
        loadCategoryData(productCategory)
    }


    /**
     * Failures are only logged; nothing is rendered for them.
     */
    private object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are logged
            Logger.log("loadCategoryData failed: " + throwable)
        }
    }
}
