package com.seltatix.apps.stock.views.order.recent

import app.drabelio.manager.OrderManager
import app.order.DataSource
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.base.BaseRxPresenter
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Loads the signed-in user's recent orders from the cache, as FavoriteOrdersPresenter loads the
 * favourites. Signed-out users get an empty list.
 */
class RecentOrdersPresenter : BaseRxPresenter<RecentOrdersView>() {

    fun refresh() {
        loadRecentOrders()
    }

    fun loadRecentOrders() {
        view?.showLoading()
        addSubscription(
            Single.fromCallable {
                if (DrabeLioApplication.isLoggedIn()) {
                    OrderManager.getInstance().getRecentOrders(DataSource.CachedData)
                } else {
                    emptyList<RecentOrder>()
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ recentOrders ->
                    view?.hideLoading()
                    view?.showRecentOrders(recentOrders)
                }, {
                    // On error the previous list stays on screen.
                    view?.hideLoading()
                })
        )
    }
}
