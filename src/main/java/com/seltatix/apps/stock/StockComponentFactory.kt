/*
 * Assembles a StockAppComponent from repositories that are already built by passing them straight
 * to StockAppComponentImpl. It keeps no state and creates no repositories itself, so each call
 * wraps the caller's instances in a new component.
 */
package com.seltatix.apps.stock

import app.store.cache.StoreRepository
import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore
import com.seltatix.libs.waitlist.repository.EventsRepository
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.BasketRepository
import com.seltatix.drabelio.core.api.repository.CreditCardRepository
import com.seltatix.drabelio.core.api.repository.ReferralRepository
import com.seltatix.drabelio.core.api.repository.SurveyRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository

class StockComponentFactory {

    fun createComponent(
        userRepository: UserRepository,
        storeRepository: StoreRepository,
        deliveryAddressRepository: AddressRepository,
        onBoardingRepository: OnBoardingCompletionStore,
        creditCardRepository: CreditCardRepository,
        eventsRepository: EventsRepository,
        waitlistRepository: WaitlistRepository,
        basketRepository: BasketRepository,
        surveyRepository: SurveyRepository,
        referralRepository: ReferralRepository
    ): StockAppComponent {

        // Arguments are positional and follow the constructor's parameter order. Adding or
        // reordering a constructor parameter requires the same change here.
        return StockAppComponentImpl(
            userRepository,
            storeRepository,
            deliveryAddressRepository,
            onBoardingRepository,
            creditCardRepository,
            eventsRepository,
            waitlistRepository,
            basketRepository,
            surveyRepository,
            referralRepository
        )
    }
}
