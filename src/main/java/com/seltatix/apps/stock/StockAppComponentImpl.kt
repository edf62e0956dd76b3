/*
 * Implements StockAppComponent by storing the repositories passed to its constructor and exposing
 * them as read-only properties. One store repository object serves four properties:
 * storeRepository, appStoreRepository, favoriteStoreRepository and cacheManager all return it.
 * That object must therefore be both a Repository<Store> and a FavoriteStoreRepository<Store>.
 * Likewise, userRepository and userRepositoryRx return one UserRepository.
 */
package com.seltatix.apps.stock

import app.store.cache.StoreRepository
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore
import com.seltatix.libs.waitlist.repository.EventsRepository
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.BasketRepository
import com.seltatix.drabelio.core.api.repository.CreditCardRepository
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository
import com.seltatix.drabelio.core.api.repository.ReferralRepository
import com.seltatix.drabelio.core.api.repository.SurveyRepository
import com.seltatix.drabelio.core.api.repository.Repository as AppStoreRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository

class StockAppComponentImpl(
    _userRepository: UserRepository,
    _storeRepository: StoreRepository,
    _deliveryAddressRepository: AddressRepository,
    _onBoardingRepository: OnBoardingCompletionStore,
    _creditCardRepository: CreditCardRepository,
    _eventsRepository: EventsRepository,
    _waitlistRepository: WaitlistRepository,
    _basketRepository: BasketRepository,
    _surveyRepository: SurveyRepository,
    _referralRepository: ReferralRepository
) : StockAppComponent {
    /**
     * Declared as UserRepository, which is narrower than the interface's ConnectivityMonitor;
     * Kotlin allows an overriding val to narrow its type.
     */
    override val userRepository: UserRepository = _userRepository
    override val storeRepository: StoreRepository = _storeRepository
    override val deliveryAddressRepository: AddressRepository = _deliveryAddressRepository
    override val onBoardingRepository: OnBoardingCompletionStore = _onBoardingRepository
    override val creditCardRepository: CreditCardRepository = _creditCardRepository
    override val eventsRepository: EventsRepository = _eventsRepository
    override val waitlistRepository: WaitlistRepository = _waitlistRepository
    override val basketRepository: BasketRepository = _basketRepository
    /**
     * The survey and referral repositories are kept here but are not part of StockAppComponent, so
     * callers of the interface cannot reach them.
     */
    private val surveyRepository: SurveyRepository = _surveyRepository
    private val referralRepository: ReferralRepository = _referralRepository

    /**
     * These are getters rather than stored fields, so they return whatever storeRepository and
     * userRepository hold. Both are vals, so the results never change after construction.
     */
    override val appStoreRepository: AppStoreRepository<Store>
        get() = storeRepository
    override val userRepositoryRx: UserRepository
        get() = userRepository
    override val favoriteStoreRepository: FavoriteStoreRepository<Store>
        get() = storeRepository
    override val cacheManager: StoreRepository
        get() = storeRepository
}
