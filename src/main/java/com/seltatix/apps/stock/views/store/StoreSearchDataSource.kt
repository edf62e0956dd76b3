/*
 * Implements StoreSearchApi by handing out the injected repositories and by loading and formatting
 * store schedules. The repository getters return their constructor arguments unchanged, so callers
 * share the same instances. getStoreStatus adds schedules to the Store it is given, changing that
 * object, while getStoreSubtitle reads one schedule back from a Store by delivery mode. The
 * schedule work is wrapped in a Completable, so it runs off the main thread and reports back on
 * it.
 */
package com.seltatix.apps.stock.views.store

import android.content.Context
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.delivery.DefaultDeliveryMode
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes
import com.seltatix.drabelio.core.api.repository.BasketRepository
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository
import com.seltatix.drabelio.core.api.repository.Repository as StoreRepositoryRx
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import app.drabelio.manager.StoreManager
import app.order.DataSource
import app.order.FulfillmentType
import app.order.OrderType
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StoreSearchDataSource(
    private val basketRepository: BasketRepository,
    private val storeRepository: StoreRepositoryRx<Store>,
    private val userRepository: UserRepository,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>
) : StoreSearchApi {
    override fun getSearchConfig(): UserRepository {
        return userRepository
    }

    override fun getStores(): FavoriteStoreRepository<Store> {
        return favoriteStoreRepository
    }

    /**
     * Completable.fromAction defers the work, so nothing is loaded until a caller subscribes;
     * loading runs on the io scheduler and completion is delivered on the Android main thread.
     */
    override fun getStoreStatus(store: Store): Completable {
        return Completable.fromAction {
            // Loads a week of schedules and files each one under its fulfillment label.
            StoreManager.getInstance().getSchedules(store, 7, DataSource.OriginalData)
                .forEach {
                    // Null entries in the schedule list are skipped.
                    if (it != null) {
                        // Codes that map to any order type other than the four below are dropped
                        // without error.
                        when (OrderType.fromCode(it.type)) {
                            // Business orders are filed under the pickup label, not a label of
                            // their own.
                            OrderType.Business -> {
                                store.addStoreSchedule(FulfillmentType.Pickup.label, it)
                            }
                            OrderType.Curbside -> {
                                store.addStoreSchedule(FulfillmentType.Curbside.label, it)
                            }
                            OrderType.DriveThru -> {
                                store.addStoreSchedule(FulfillmentType.DriveThru.label, it)
                            }
                            OrderType.Dispatch -> {
                                store.addStoreSchedule(FulfillmentType.Dispatch.label, it)
                            }
                            else -> {
                            }
                        }

                    }
                }

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getStoreList(): StoreRepositoryRx<Store> = storeRepository

    // The default delivery mode shows the pickup schedule's opening times.
    override fun getStoreSubtitle(
        context: Context,
        store: Store,
        deliveryMode: DeliveryMode
    ): String = store.getStoreSchedule(
        when (deliveryMode) {
            // Any other mode is looked up as is; if the Store has no schedule for it, or the
            // timings are null, the subtitle is an empty string.
            DefaultDeliveryMode -> DeliveryModes.DeliveryModeType.PICKUP
            else -> deliveryMode
        }
    )?.immediateStoreOpenTimings ?: ""

}
