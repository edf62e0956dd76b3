/*
 * Loads the favorite orders off the main thread and hands them to the attached view, with a
 * loading state shown while the work runs. When the user is logged out, the result is an empty
 * list and no fetch is made. The base presenter tracks the subscription, so detaching the view
 * cancels it. Each callback checks for a null view because it may arrive after a detach.
 */
package com.seltatix.apps.stock.presenters.orders.favorites;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.base.BaseRxPresenter;

import java.util.Collections;
import java.util.List;

import app.order.DataSource;
import app.drabelio.manager.OrderManager;
import logging.Logger;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class FavoriteOrdersPresenter extends BaseRxPresenter<FavoriteOrdersView> {

    public void refresh() {

        // A refresh reloads exactly like the first load; this presenter keeps no earlier result.
        loadFavorites();

    }

    public void loadFavorites() {

        if (view != null) {
            view.showLoading();
        }

        Single<List<FavoriteOrder>> favoritesObs = Single.create(new Single.OnSubscribe<List<FavoriteOrder>>() {
            @Override
            public void call(SingleSubscriber<? super List<FavoriteOrder>> t) {
                try {
                    if (DrabeLioApplication.isLoggedIn()) {
                        // Favorites are requested from OrderManager with DataSource.CachedData.
                        t.onSuccess(OrderManager.getInstance().getFavoriteOrders(DataSource.CachedData));
                    } else {
                        t.onSuccess(Collections.<FavoriteOrder>emptyList());
                    }
                } catch (Throwable e) {
                    Logger.e(e);
                    // The failure is logged and then passed on to onError, which only hides the
                    // loading state, so the view keeps whatever favorites it showed before.
                    t.onError(e);
                }

            }
        });

        addSubscription(
                favoritesObs
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<FavoriteOrder>>() {
                            @Override
                            public void onError(Throwable error) {
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onSuccess(List<FavoriteOrder> favorites) {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showFavorites(favorites);
                                }
                            }
                        })
        );
    }

}
