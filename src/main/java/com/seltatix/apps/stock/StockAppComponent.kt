/*
 * Declares the repositories that a legacy component exposes to callers not yet moved to Hilt. It
 * holds no logic. StockAppComponentImpl fills every property from constructor arguments, and in
 * that implementation several properties return the same object seen through different types.
 */
package com.seltatix.apps.stock

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore
import com.seltatix.libs.waitlist.repository.EventsRepository
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.BasketRepository
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import com.seltatix.drabelio.core.api.repository.CreditCardRepository
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository
import com.seltatix.drabelio.core.api.repository.Repository as StoreDataSource
import com.seltatix.drabelio.core.api.repository.Repository as AppStoreRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository

@Deprecated(message = "Please use HILT injection directly instead")
interface StockAppComponent {

    /**
     * AppStoreRepository and StoreDataSource are aliases of the same Repository type, so this
     * property and storeRepository have identical types.
     */
    val appStoreRepository: AppStoreRepository<Store>
    /**
     * Typed as ConnectivityMonitor, although the implementation stores a UserRepository here.
     */
    val userRepository: ConnectivityMonitor
    val userRepositoryRx: UserRepository
    val storeRepository: StoreDataSource<Store>
    val deliveryAddressRepository: AddressRepository
    val basketRepository: BasketRepository
    val creditCardRepository: CreditCardRepository
    val eventsRepository: EventsRepository
    val waitlistRepository: WaitlistRepository
    val onBoardingRepository: OnBoardingCompletionStore
    val favoriteStoreRepository: FavoriteStoreRepository<Store>
    /**
     * Written fully qualified because this file imports no StoreRepository name.
     */
    val cacheManager: app.store.cache.StoreRepository
}
