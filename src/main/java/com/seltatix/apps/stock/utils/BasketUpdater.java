/*
 * Wraps basket changes made through the BasketManager singleton in RxJava Completables, so nothing
 * runs until a subscriber subscribes. Each method logs any exception and passes it to onError;
 * only selectStoreAndMode also deletes the basket when a step fails.
 */
package com.seltatix.apps.stock.utils;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.drabelio.core.api.DeliveryLocation;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;
import app.drabelio.manager.SessionManager;
import app.drabelio.manager.StoreManager;
import app.order.DataSource;
import app.order.FulfillmentType;

import rx.Completable;

import timber.log.Timber;

public class BasketUpdater {

    /**
     * Sets the basket's store and fulfillment mode inside the returned Completable; any failure deletes the
     * basket before the error is passed to the emitter.
     */
    public static Completable selectStoreAndMode(Store baseStore,
                                       FulfillmentType deliveryMode,
                                       DeliveryLocation deliveryLocation) {
        return Completable.create(emitter -> {
            try {
                boolean isAuthenticated = SessionManager.getInstance().isAuthenticated();
                // Signed-in users reset the basket's store, while guests set it.
                if (isAuthenticated) {
                    BasketManager.getInstance().resetStore(baseStore);
                } else {
                    BasketManager.getInstance().setStore(baseStore);
                }
                // The delivery address is applied before the fulfillment type, and only for
                // Dispatch with a non-null location.
                if (FulfillmentType.Dispatch.equals(deliveryMode) && deliveryLocation != null)
                    BasketManager.getInstance().setDeliveryAddress(deliveryLocation);
                BasketManager.getInstance().setFulfillmentType(deliveryMode);
                emitter.onCompleted();
            } catch (Exception ex) {
                Timber.e(ex);
                BasketManager.getInstance().deleteBasket();
                emitter.onError(ex);
            }
        });
    }

    /**
     * Compares the basket with the wanted store, mode and address, and calls BasketManager only
     * for the parts that differ.
     */
    public static Completable updateBasket(Basket basket,
                                 Store baseStore,
                                 FulfillmentType mode,
                                 DeliveryLocation deliveryLocation) {
        return Completable.create(emitter -> {
            try {
                //Update store if required
                if (!basket.store.equals(baseStore)) {
                    BasketManager.getInstance().changeStore(baseStore);
                    MenuCache.getInstance().getCategories(basket.store);
                }

                if (!basket.getDeliveryMode().equals(mode)) {
                    // Moving to Dispatch only sets the delivery address; setFulfillmentType is
                    // called in this branch only for other modes.
                    if (mode.equals(FulfillmentType.Dispatch)) {
                        BasketManager.getInstance().setDeliveryAddress(deliveryLocation);
                    } else
                        BasketManager.getInstance().setFulfillmentType(mode);
                } else {
                    // With the mode unchanged, the address is replaced only when both the basket's
                    // address and the new location exist and differ, so a basket without an
                    // address keeps none.
                    if (basket.deliveryAddress != null && deliveryLocation != null && !basket.deliveryAddress.equals(deliveryLocation)) {
                        BasketManager.getInstance().setDeliveryAddress(deliveryLocation);
                    }
                }
                emitter.onCompleted();
            } catch (Exception ex) {
                Timber.e(ex);
                emitter.onError(ex);
            }
        });
    }

    /**
     * Sets the mode when the basket's label maps to a different type, then loads a missing
     * schedule from StoreManager for the store's advance-order days and caches it on the store.
     */
    public static Completable ensureStoreSchedule(Basket basket, FulfillmentType mode) {
        return Completable.create(emitter -> {
            try {
                if (FulfillmentType.fromLabel(basket.deliveryMode) != mode) {
                    BasketManager.getInstance().setFulfillmentType(mode);
                }
                StoreSchedule storeSchedule = basket.store.getStoreSchedule(mode.apiMode);
                if (storeSchedule == null) {
                    final int advanceOrderDaysFor = StoreManager.getInstance().getAdvanceOrderDaysFor(basket.store, DataSource.OriginalData);
                    storeSchedule = StoreManager.getInstance().getSchedule(basket.store, mode.apiMode, advanceOrderDaysFor, DataSource.OriginalData);
                    basket.store.addStoreSchedule(mode.label, storeSchedule);
                }

                emitter.onCompleted();
            } catch (Exception ex) {
                Timber.e(ex);
                emitter.onError(ex);
            }
        });
    }
}
