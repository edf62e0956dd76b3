/*
 * Builds the app's repositories and feature components as a plain provider class whose methods
 * feed a dependency graph. Some methods create new instances on each call. Others only return
 * their argument under a different interface type, binding an implementation to the type consumers
 * request. The auth chain runs in order: createDrabeLioAuthComponent yields an AuthComponent, and
 * createUserRepositoryRx takes its authenticator. That UserRepository feeds createStoreRepository,
 * whose result createAppStoreRepository and createStoreRepositoryAdapter expose as
 * Repository<Store>.
 */
package com.seltatix.apps.stock

import android.content.Context
import auth.AuthComponent
import app.modules.auth.AuthComponentFactory
import app.auth.api.DrabeLioAuthConfig
import app.auth.session.OnAuthorizedAction
import app.checkout.basket.OloAddressRepository as RemoteAddressRepository
import app.checkout.basket.OloPaymentRepository as RemotePaymentRepository
import app.store.cache.StoreRepository
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.preferences.AppPreferencesProvider
import com.seltatix.apps.stock.preferences.PreferencesSource
import com.seltatix.apps.stock.views.home.order.dashboard.GreetingProvider
import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore
import com.seltatix.apps.stock.views.onboarding.SharedPreferencesCompletionStore
import com.seltatix.libs.waitlist.DaggerEventsComponent
import com.seltatix.libs.waitlist.DaggerWaitlistComponent
import com.seltatix.libs.waitlist.EventsComponent
import com.seltatix.libs.waitlist.EventsConfig
import com.seltatix.libs.waitlist.WaitlistComponent
import com.seltatix.libs.waitlist.WaitlistConfig
import com.seltatix.libs.waitlist.repository.DefaultPhoneProcessor
import com.seltatix.libs.waitlist.repository.EventsRepository
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import com.seltatix.drabelio.core.api.impl.BasketRepositoryImpl
import com.seltatix.drabelio.core.api.impl.ReferralRepositoryImpl
import com.seltatix.drabelio.core.api.impl.SurveyRepositoryImpl
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.BasketRepository
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import com.seltatix.drabelio.core.api.repository.CreditCardRepository
import com.seltatix.drabelio.core.api.repository.ReferralRepository
import com.seltatix.drabelio.core.api.repository.Repository as StoreRepositoryAdapter
import com.seltatix.drabelio.core.api.repository.SurveyRepository
import com.seltatix.drabelio.core.api.repository.Repository as AppStoreRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import logging.Logger
import okhttp3.OkHttpClient

class DrabeLioModule {

    /**
     * The store repository needs the user repository, so the auth component must exist before this
     * can be built.
     */
    fun createStoreRepository(userRepositoryRx: UserRepository): StoreRepository {
        return StoreRepository(userRepositoryRx)
    }

    /**
     * Each call constructs a new instance, and nothing in this class caches it.
     */
    fun createBasketRepository(): BasketRepository {
        return BasketRepositoryImpl()
    }

    fun createCreditCardRepository(): CreditCardRepository {
        return RemotePaymentRepository()
    }

    fun createDeliveryAddressRepository(): AddressRepository {
        return RemoteAddressRepository()
    }

    /**
     * Calls build on the shared builder, so each events component gets its own OkHttpClient. That
     * client carries whatever settings the builder holds at the moment of the call.
     */
    fun createEventsComponent(
        httpClientBuilder: OkHttpClient.Builder,
        eventsConfig: EventsConfig
    ): EventsComponent {
        return DaggerEventsComponent.factory().create(
            httpClientBuilder.build(),
            eventsConfig
        )
    }

    fun createEventsRepository(component: EventsComponent): EventsRepository {
        return component.eventsRepository
    }

    /**
     * The no-op action means nothing extra runs after a user is authorized.
     */
    fun createMandatoryActionHandler(): OnAuthorizedAction {
        return OnAuthorizedAction.NoOpAction
    }

    /**
     * The chained steps supply the context, HTTP builder, API config and post-authorization
     * action. The built component provides the authenticator that createUserRepositoryRx returns.
     */
    fun createDrabeLioAuthComponent(
        context: Context,
        httpClientBuilder: OkHttpClient.Builder,
        drabeLioAuthConfig: DrabeLioAuthConfig,
        mandatoryActionUponAuthorization: OnAuthorizedAction
    ): AuthComponent {
        return AuthComponentFactory.builder().withContext(context)
            .withConfig(httpClientBuilder)
            .withApi(drabeLioAuthConfig)
            .withAuthorizationAction(mandatoryActionUponAuthorization).build()
    }

    fun createReferralRepository(): ReferralRepository {
        return ReferralRepositoryImpl()
    }

    fun createSurveyRepository(): SurveyRepository {
        return SurveyRepositoryImpl()
    }

    /**
     * Despite its name, this returns the same UserRepository object typed as ConnectivityMonitor,
     * so connectivity consumers and user-repository consumers share one instance. The log line
     * marks each time this binding is resolved.
     */
    fun createUserRepository(userRepository: UserRepository): ConnectivityMonitor {
        Logger.log("provideUserRepository()")
        return userRepository
    }

    fun createUserRepositoryRx(drabeLioAuthComponent: AuthComponent): UserRepository {
        return drabeLioAuthComponent.authenticator
    }

    /**
     * Like the events component, this builds a separate OkHttpClient from the builder, and it
     * passes DefaultPhoneProcessor as the phone processor.
     */
    fun createWaitlistComponent(
        httpClientBuilder: OkHttpClient.Builder,
        waitlistConfig: WaitlistConfig
    ): WaitlistComponent {
        return DaggerWaitlistComponent.factory()
            .create(httpClientBuilder.build(), waitlistConfig, DefaultPhoneProcessor)
    }

    fun createWaitlistRepository(component: WaitlistComponent): WaitlistRepository {
        return component.waitlistRepository
    }

    fun createDashboardProvider(context: Context) : GreetingProvider {
        return GreetingProvider(context)
    }

    /**
     * Binding only: returns the shared-preferences implementation as the OnBoardingCompletionStore
     * interface.
     */
    fun createOnBoardingRepository(preferencesOnBoardingRepository: SharedPreferencesCompletionStore): OnBoardingCompletionStore {
        return preferencesOnBoardingRepository
    }

    /**
     * Binding only: exposes AppPreferencesProvider as PreferencesSource.
     */
    fun createPreferencesRepository(preferencesRepository: AppPreferencesProvider): PreferencesSource {
        return preferencesRepository
    }

    /**
     * Both alias names import the same Repository type, so this returns its argument unchanged
     * with an identical type.
     */
    fun createStoreRepositoryAdapter(storeRepository: AppStoreRepository<Store>): StoreRepositoryAdapter<Store> {
        return storeRepository
    }

    /**
     * Exposes the app.store.cache StoreRepository as Repository<Store>, so store consumers and
     * that repository share one object.
     */
    fun createAppStoreRepository(appStoreRepository: StoreRepository): AppStoreRepository<Store> {
        return appStoreRepository
    }
}
