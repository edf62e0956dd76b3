/*
 * Saves an order as a named favorite off the main thread and reports the outcome to an attached
 * FavoriteOrderView. submitFavorite shows progress, then saveFavorite runs the OrderManager call
 * on the io scheduler, stores its result in the shared favoriteOrder field and completes or fails.
 * Callbacks run on the main thread, hide progress, and either deliver favoriteOrder or show the
 * error. Each callback checks view for null first, so an outcome that arrives after detachView is
 * dropped.
 */
package com.seltatix.apps.stock.views.order.checkout.favorite;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.base.BaseRxPresenter;

import app.drabelio.manager.OrderManager;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class FavoriteOrderPresenter extends BaseRxPresenter<FavoriteOrderView> {
    /**
     * Written on the io thread and read on the main thread in onCompleted; it holds the result of
     * the most recent save.
     */
    FavoriteOrder favoriteOrder;

    private void saveFavorite(final String name, final Basket basket, final RecentOrder recentOrder) {
        Completable.create(new Completable.OnSubscribe() {
            @Override
            public void call(CompletableSubscriber subscriber) {
                try {
                    // A basket is saved by its id; otherwise the recent order is used
                    if (basket != null) {
                        favoriteOrder = OrderManager.getInstance().findFavoriteOrder(basket.basketId, name);
                    } else {
                        favoriteOrder = OrderManager.getInstance().getFavoriteOrder(recentOrder, name);
                    }
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    Logger.error(e);
                    // The failure is logged here before it is forwarded to the main-thread
                    // onError.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableSubscriber() {
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    ((FavoriteOrderView) view).hideProgress();
                    ((FavoriteOrderView) view).showError((Exception) e);
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    ((FavoriteOrderView) view).hideProgress();
                    ((FavoriteOrderView) view).onFavoriteSaved(favoriteOrder);
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
                // Hands the subscription to the base presenter through addSubscription.
                addSubscription(subscription);
            }
        });
    }

    /**
     * Progress is shown before the save is scheduled, so the hideProgress call in either callback
     * balances it.
     */
    public void submitFavorite(String name, Basket basket, RecentOrder recentOrder) {
        FavoriteOrderView v = this.view;
        if (v != null) {
            ((FavoriteOrderView) v).showProgress();
        }
        saveFavorite(name, basket, recentOrder);
    }
}
