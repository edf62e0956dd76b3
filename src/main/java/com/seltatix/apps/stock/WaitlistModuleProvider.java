/*
 * Assembles a StockAppComponent from ten repositories and stores, forwarded to
 * StockComponentFactory.createComponent. The result has the type that
 * DrabeLioApplicationInjector.injectConfig assigns to the application's appComponent field.
 */
package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore;
import com.seltatix.libs.waitlist.repository.EventsRepository;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;
import com.seltatix.drabelio.core.api.repository.AddressRepository;
import com.seltatix.drabelio.core.api.repository.BasketRepository;
import com.seltatix.drabelio.core.api.repository.CreditCardRepository;
import com.seltatix.drabelio.core.api.repository.SurveyRepository;
import com.seltatix.drabelio.core.api.repository.ReferralRepository;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import app.store.cache.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitlistModuleProvider {
  public static StockAppComponent provideWaitlistComponent(StockComponentFactory factory,
      UserRepository userRepository, StoreRepository storeRepository,
      AddressRepository addressRepository, OnBoardingCompletionStore onBoardingCompletionStore,
      CreditCardRepository creditCardRepository, EventsRepository eventsRepository,
      WaitlistRepository waitlistRepository, BasketRepository basketRepository,
      SurveyRepository mandatoryActionHandler, ReferralRepository referralRepository) {
    // Arguments go in declaration order. The SurveyRepository travels under the name
    // mandatoryActionHandler, so match by type and position, not by name, when editing either
    // signature. A null component throws NullPointerException.
    return Preconditions.checkNotNull(factory.createComponent(userRepository, storeRepository, addressRepository, onBoardingCompletionStore, creditCardRepository, eventsRepository, waitlistRepository, basketRepository, mandatoryActionHandler, referralRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
