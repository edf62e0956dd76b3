/*
 * Builds and holds the application's object graph. Each application-wide object is made on first
 * request by a private method that checks a volatile field twice and then keeps the result for the
 * life of the component. Requests flow down through those methods, so asking for one object builds
 * its whole chain: storeRepository() calls storeFetcher(), which calls httpClient(), then
 * cacheRepository(), then networkClient(). Activity and fragment components are inner classes that
 * read the same fields, so they share every memoized object while making their own ViewModel
 * factories. Index-based Provider classes put off each lookup until get() is called, and build()
 * needs an ApplicationContextModule.
 */
package com.seltatix.apps.stock;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.payments.di.AppPaymentMethodsRepository;
import com.seltatix.apps.stock.payments.di.DrabeLioPaymentMethodProvider;
import com.seltatix.apps.stock.payments.di.PaymentMethodProvider;
import com.seltatix.apps.stock.preferences.AppPreferencesProvider;
import com.seltatix.apps.stock.preferences.PreferencesSource;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.dashboard.DashboardViewModelFactory;
import com.seltatix.apps.stock.views.dashboard.DashboardViewModelFactoryProvider;
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment;
import com.seltatix.apps.stock.views.home.order.dashboard.GreetingProvider;
import com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardViewModelFactory;
import com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardViewModelFactoryProvider;
import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore;
import com.seltatix.apps.stock.views.onboarding.SharedPreferencesCompletionStore;
import com.seltatix.libs.waitlist.EventsComponent;
import com.seltatix.libs.waitlist.EventsConfig;
import com.seltatix.libs.waitlist.WaitlistComponent;
import com.seltatix.libs.waitlist.WaitlistConfig;
import com.seltatix.libs.waitlist.repository.EventsRepository;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;
import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel_AssistedFactory;
import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel_AssistedFactory_Factory;
import com.seltatix.libs.waitlist.ui.JoinWaitlistFragment;
import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment;
import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment_MembersInjector;
import com.seltatix.drabelio.core.api.repository.AddressRepository;
import com.seltatix.drabelio.core.api.repository.SurveyRepository;
import com.seltatix.drabelio.core.api.repository.BasketRepository;
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;
import com.seltatix.drabelio.core.api.repository.Repository;
import com.seltatix.drabelio.core.api.repository.CreditCardRepository;
import com.seltatix.drabelio.core.api.repository.ReferralRepository;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardViewModelFactory;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardViewModelFactory_Factory;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity_MembersInjector;
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.config.AppConfig;
import app.store.cache.StoreRepository;
import auth.AuthComponent;
import app.auth.api.DrabeLioAuthConfig;
import app.auth.session.OnAuthorizedAction;
import app.data.daypartpromo.remote.DaypartPromoApi;
import app.data.daypartpromo.remote.DaypartPromoApiFactory;
import app.data.daypartpromo.remote.DaypartPromoConfig;
import app.data.daypartpromo.model.DaypartPromoSource;
import app.data.daypartpromo.model.DaypartPromoSourceFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Application dependency graph; scoped bindings are created lazily and memoized.
 */
public final class AppComponent extends StockApplicationComponent {
  /**
   * Source of the Android Context and Application; it is read again on every call that needs a
   * Context rather than being cached here.
   */
  private final ApplicationContextModule contextModule;

  /**
   * Passed to the string, HTTP builder and config providers; Builder.build() always supplies a
   * default instance because Builder has no setter for it.
   */
  private final ConfigModule configModule;

  /**
   * First argument to most of the repository providers below.
   */
  private final DrabeLioModule drabeLioModule;

  /**
   * Used only by appInitializer() to build the StockAppComponent.
   */
  private final StockComponentFactory stockComponentFactory;

  /**
   * Used only by paymentService() and paymentMethodsHelper().
   */
  private final com.seltatix.apps.stock.payments.di.PaymentMethodsModule paymentMethodsModule;

  /**
   * Each memoized field starts as its own MemoizedSentinel object, and that object is also the
   * lock for its first build, so each binding has its own lock rather than one lock for the whole
   * component. After the first build the field holds the result instead.
   */
  private volatile Object baseUrl = new MemoizedSentinel();

  private volatile Object tenantId = new MemoizedSentinel();

  /**
   * Holds the DrabeLioAuthConfig built by analyticsTracker().
   */
  private volatile Object dataSource = new MemoizedSentinel();

  /**
   * Holds the OnAuthorizedAction built by preferences().
   */
  private volatile Object preferences = new MemoizedSentinel();

  private volatile Object networkClient = new MemoizedSentinel();

  private volatile Object cacheRepository = new MemoizedSentinel();

  /**
   * Holds the StoreRepository built by httpClient().
   */
  private volatile Object httpClient = new MemoizedSentinel();

  /**
   * Holds the AddressRepository built by provideSessionStore().
   */
  private volatile Object sessionStore = new MemoizedSentinel();

  /**
   * Holds the PreferencesSource built by preferencesSource().
   */
  private volatile Object menuRepository = new MemoizedSentinel();

  private volatile Object onboardingHelper = new MemoizedSentinel();

  private volatile Object deviceInfo = new MemoizedSentinel();

  private volatile Object appVersion = new MemoizedSentinel();

  private volatile Object eventsConfig = new MemoizedSentinel();

  private volatile Object eventsComponent = new MemoizedSentinel();

  private volatile Object eventsRepository = new MemoizedSentinel();

  private volatile Object waitlistConfig = new MemoizedSentinel();

  private volatile Object waitlistComponent = new MemoizedSentinel();

  private volatile Object waitlistRepo = new MemoizedSentinel();

  private volatile Object apiConfig = new MemoizedSentinel();

  private volatile Object analyticsService = new MemoizedSentinel();

  private volatile Object locationService = new MemoizedSentinel();

  private volatile Object appInitializer = new MemoizedSentinel();

  private volatile Object paymentService = new MemoizedSentinel();

  private volatile Object paymentMethodsHelper = new MemoizedSentinel();

  private volatile Object sessionManager = new MemoizedSentinel();

  /**
   * Holds the inner Repository<Store> that storeRepository() builds on.
   */
  private volatile Object storeFetcher = new MemoizedSentinel();

  /**
   * Holds the outer Repository<Store> handed out through index 3.
   */
  private volatile Object storeRepository = new MemoizedSentinel();

  private volatile Object globalsHolder = new MemoizedSentinel();

  private volatile Object dashboardHome = new MemoizedSentinel();

  private volatile Object configBundle = new MemoizedSentinel();

  /**
   * Each Provider field stays null until it is first asked for and is then filled without locking.
   * Two racing threads may each create one, but both forward to the same memoized method and so
   * return the same object.
   */
  private volatile Provider<ConnectivityMonitor> sessionManagerProvider;

  private volatile Provider<UserRepository> cacheProvider;

  private volatile Provider<WaitlistRepository> waitlistRepositoryProvider;

  private volatile Provider<Repository<Store>> storeRepositoryProvider;

  private volatile Provider<AppConfig> gatewayClientProvider;

  private volatile Provider<GreetingProvider> dashboardHomeProvider;

  /**
   * Only Builder.build() calls this, after it has filled or checked every module, so none of these
   * fields is null.
   */
  private AppComponent(StockComponentFactory stockComponentFactoryParam,
                       com.seltatix.apps.stock.payments.di.PaymentMethodsModule paymentMethodsModuleParam,
                       ApplicationContextModule contextModuleParam, DrabeLioModule drabeLioModuleParam,
                       ConfigModule configModuleParam) {
    this.contextModule = contextModuleParam;
    this.configModule = configModuleParam;
    this.drabeLioModule = drabeLioModuleParam;
    this.stockComponentFactory = stockComponentFactoryParam;
    this.paymentMethodsModule = paymentMethodsModuleParam;
  }

  /**
   * Not memoized. Each call builds a new DaypartPromoApi from a new call to provideAppConfig()
   * plus the shared config bundle, and orderCheckout() calls it once for each source it creates.
   */
  private DaypartPromoApi provideSessionConfig() {
    return DaypartPromoApiFactory.INSTANCE.createApi(provideAppConfig(), provideConfigBundle());
  }

  /**
   * Memoized config for the daypart promo API, made from baseUrl() and appVersion(). Those two are
   * resolved while this lock is held, so their own locks nest inside this one on first use.
   */
  private DaypartPromoConfig provideConfigBundle() {
    Object local = configBundle;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself. A thread that read the sentinel before another thread
      // finished waits here and then sees the stored value on the re-read below.
      synchronized (local) {
        // Re-read under the lock so that only the first thread builds the value.
        local = configBundle;
        if (local instanceof MemoizedSentinel) {
          local = ProvideSessionFactory.provideSession(configModule, baseUrl(), appVersion());
          // reentrantCheck returns the new value while the field still holds the sentinel. It
          // throws IllegalStateException if a recursive build already stored a different object.
          configBundle = DoubleCheck.reentrantCheck(configBundle, local);
        }
      }
    }
    // Later calls skip the lock because the volatile field already holds the result; the cast is
    // unchecked against the Object field.
    return (DaypartPromoConfig) local;
  }

  /**
   * Creates a new AppPreferencesProvider on each call; its only caller is preferencesSource(),
   * which runs it once inside its lock.
   */
  private AppPreferencesProvider provideActivityHelper() {
    return new AppPreferencesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  /**
   * Memoized AddressRepository made from drabeLioModule alone; the application injector and
   * appInitializer() both use this same instance.
   */
  private AddressRepository provideSessionStore() {
    Object local = sessionStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionStore;
        if (local instanceof MemoizedSentinel) {
          local = ApiClientProvider.provideApiClient(drabeLioModule);
          sessionStore = DoubleCheck.reentrantCheck(sessionStore, local);
        }
      }
    }
    return (AddressRepository) local;
  }

  /**
   * Depends on eventsConfig() and a new provideAppConfig() builder; eventsRepository() is its only
   * caller.
   */
  private EventsComponent eventsComponent() {
    Object local = eventsComponent;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = eventsComponent;
        if (local instanceof MemoizedSentinel) {
          local = EventsComponentProvider.provideEventsComponent(drabeLioModule, provideAppConfig(), eventsConfig());
          eventsComponent = DoubleCheck.reentrantCheck(eventsComponent, local);
        }
      }
    }
    return (EventsComponent) local;
  }

  /**
   * Shares baseUrl() and appVersion() with waitlistConfig() and provideConfigBundle(), so all
   * three configs are built from the same two cached strings.
   */
  private EventsConfig eventsConfig() {
    Object local = eventsConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = eventsConfig;
        if (local instanceof MemoizedSentinel) {
          local = EventsConfigProvider.provideEventsConfig(configModule, baseUrl(), appVersion());
          eventsConfig = DoubleCheck.reentrantCheck(eventsConfig, local);
        }
      }
    }
    return (EventsConfig) local;
  }

  /**
   * The first call starts eventsComponent(), which in turn starts eventsConfig(), baseUrl() and
   * appVersion() if none of them exist yet.
   */
  private EventsRepository eventsRepository() {
    Object local = eventsRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = eventsRepository;
        if (local instanceof MemoizedSentinel) {
          local = EventsRepositoryProvider.provideEventsRepository(drabeLioModule, eventsComponent());
          eventsRepository = DoubleCheck.reentrantCheck(eventsRepository, local);
        }
      }
    }
    return (EventsRepository) local;
  }

  /**
   * Needs paymentService(); it is used only to inject AddGiftCardActivity.
   */
  private PaymentMethodCreator paymentMethodsHelper() {
    Object local = paymentMethodsHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = paymentMethodsHelper;
        if (local instanceof MemoizedSentinel) {
          local = DrabeLioPaymentMethodProvider.provideDrabeLioPaymentMethod(paymentMethodsModule, paymentService());
          paymentMethodsHelper = DoubleCheck.reentrantCheck(paymentMethodsHelper, local);
        }
      }
    }
    return (PaymentMethodCreator) local;
  }

  /**
   * Memoized OnAuthorizedAction that is passed into networkClient().
   */
  private OnAuthorizedAction preferences() {
    Object local = preferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = preferences;
        if (local instanceof MemoizedSentinel) {
          local = ApiSessionFactory.provideApiSessionFactory(drabeLioModule);
          preferences = DoubleCheck.reentrantCheck(preferences, local);
        }
      }
    }
    return (OnAuthorizedAction) local;
  }

  /**
   * Root of the network chain: it pulls in the Context, an HTTP builder, analyticsTracker() and
   * preferences(), and cacheRepository() builds on top of it. The first request for
   * cacheRepository(), httpClient(), sessionManager() or storeRepository() ends up here.
   */
  private AuthComponent networkClient() {
    Object local = networkClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = networkClient;
        if (local instanceof MemoizedSentinel) {
          // Java evaluates these arguments left to right, so the HTTP builder and
          // analyticsTracker() are built before preferences().
          local = ApiServiceProvider.provideApiService(drabeLioModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule), provideAppConfig(), analyticsTracker(), preferences());
          networkClient = DoubleCheck.reentrantCheck(networkClient, local);
        }
      }
    }
    return (AuthComponent) local;
  }

  /**
   * Memoized in the dataSource field and built from baseUrl() and tenantId(). The events, waitlist
   * and promo configs use appVersion() instead of tenantId().
   */
  private DrabeLioAuthConfig analyticsTracker() {
    Object local = dataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dataSource;
        if (local instanceof MemoizedSentinel) {
          local = WaitlistConfigFactory.provideWaitlistFactory(configModule, baseUrl(), tenantId());
          dataSource = DoubleCheck.reentrantCheck(dataSource, local);
        }
      }
    }
    return (DrabeLioAuthConfig) local;
  }

  /**
   * Cached after the first read, so a later change to the underlying value is not seen by this
   * component's configs.
   */
  private String appVersion() {
    Object local = appVersion;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appVersion;
        if (local instanceof MemoizedSentinel) {
          local = ContextStringProvider.provideContextString(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          appVersion = DoubleCheck.reentrantCheck(appVersion, local);
        }
      }
    }
    return (String) local;
  }

  /**
   * Cached the same way as appVersion(); every config that needs this string gets the first value
   * read.
   */
  private String baseUrl() {
    Object local = baseUrl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseUrl;
        if (local instanceof MemoizedSentinel) {
          local = ContextStringSecondaryProvider.provideContextSecondaryString(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          baseUrl = DoubleCheck.reentrantCheck(baseUrl, local);
        }
      }
    }
    return (String) local;
  }

  /**
   * Not memoized. Each of its four callers, eventsComponent(), waitlistComponent(),
   * networkClient() and provideSessionConfig(), makes its own call to the provider.
   */
  private okhttp3.OkHttpClient.Builder provideAppConfig() {
    return ContextNavigationProvider.provideContextNavigation(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  /**
   * Read only by analyticsTracker().
   */
  private String tenantId() {
    Object local = tenantId;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tenantId;
        if (local instanceof MemoizedSentinel) {
          local = ContextStringTertiaryProvider.provideTertiaryContextString(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          tenantId = DoubleCheck.reentrantCheck(tenantId, local);
        }
      }
    }
    return (String) local;
  }

  /**
   * Built over onboardingFactory(); because the result is kept, that factory method runs only once
   * here.
   */
  private OnBoardingCompletionStore onboardingHelper() {
    Object local = onboardingHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = onboardingHelper;
        if (local instanceof MemoizedSentinel) {
          local = OnboardingProvider.provideOnboarding(drabeLioModule, onboardingFactory());
          onboardingHelper = DoubleCheck.reentrantCheck(onboardingHelper, local);
        }
      }
    }
    return (OnBoardingCompletionStore) local;
  }

  /**
   * Creates a new store on each call, wrapping the memoized preferencesSource(); only
   * onboardingHelper() calls it, inside its lock.
   */
  private SharedPreferencesCompletionStore onboardingFactory() {
    return new SharedPreferencesCompletionStore(preferencesSource());
  }

  /**
   * Memoized in the menuRepository field and built from a new AppPreferencesProvider on first use.
   */
  private PreferencesSource preferencesSource() {
    Object local = menuRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = menuRepository;
        if (local instanceof MemoizedSentinel) {
          local = ActionProvider.provideAction(drabeLioModule, provideActivityHelper());
          menuRepository = DoubleCheck.reentrantCheck(menuRepository, local);
        }
      }
    }
    return (PreferencesSource) local;
  }

  /**
   * Memoized in the locationService field; it is passed as the last argument to appInitializer().
   */
  private ReferralRepository locationService() {
    Object local = locationService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationService;
        if (local instanceof MemoizedSentinel) {
          local = StoreProvider.provideStore(drabeLioModule);
          locationService = DoubleCheck.reentrantCheck(locationService, local);
        }
      }
    }
    return (ReferralRepository) local;
  }

  /**
   * Layered on storeFetcher(). If nothing is built yet, the first call nests through
   * storeFetcher(), httpClient(), cacheRepository() and networkClient(), and networkClient()
   * finishes first.
   */
  private Repository<Store> storeRepository() {
    Object local = storeRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storeRepository;
        if (local instanceof MemoizedSentinel) {
          local = StoreSourceProvider.provideStoreSource(drabeLioModule, storeFetcher());
          storeRepository = DoubleCheck.reentrantCheck(storeRepository, local);
        }
      }
    }
    return (Repository<Store>) local;
  }

  /**
   * Index 3 must match the storeRepository() case in SwitchingProvider.
   */
  private Provider<Repository<Store>> storeRepositoryProvider() {
    Provider<Repository<Store>> local = storeRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(3);
      storeRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Memoized apart from storeRepository() although both are Repository<Store>; storeRepository()
   * takes this one as its input.
   */
  private Repository<Store> storeFetcher() {
    Object local = storeFetcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storeFetcher;
        if (local instanceof MemoizedSentinel) {
          local = StoreCallbackProvider.provideStoreCallback(drabeLioModule, httpClient());
          storeFetcher = DoubleCheck.reentrantCheck(storeFetcher, local);
        }
      }
    }
    return (Repository<Store>) local;
  }

  /**
   * Memoized SurveyRepository made from drabeLioModule alone; it is used by appInitializer().
   */
  private SurveyRepository analyticsService() {
    Object local = analyticsService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = analyticsService;
        if (local instanceof MemoizedSentinel) {
          local = ProvideApiConfigFactory.provideApiConfig(drabeLioModule);
          analyticsService = DoubleCheck.reentrantCheck(analyticsService, local);
        }
      }
    }
    return (SurveyRepository) local;
  }

  /**
   * Built over cacheRepository() and reached only through sessionManagerProvider(), which the
   * credit card and join waitlist factories receive.
   */
  private ConnectivityMonitor sessionManager() {
    Object local = sessionManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionManager;
        if (local instanceof MemoizedSentinel) {
          local = ProvideApiClientFactory.provideApiClient(drabeLioModule, cacheRepository());
          sessionManager = DoubleCheck.reentrantCheck(sessionManager, local);
        }
      }
    }
    return (ConnectivityMonitor) local;
  }

  /**
   * Index 0 maps to sessionManager(). Handing out the Provider rather than the value lets activity
   * factories put off the network chain until get() is called.
   */
  private Provider<ConnectivityMonitor> sessionManagerProvider() {
    Provider<ConnectivityMonitor> local = sessionManagerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(0);
      sessionManagerProvider = local;
    }
    return local;
  }

  /**
   * Needs networkClient() and feeds httpClient() and sessionManager(), so both of those wrap this
   * single instance.
   */
  private UserRepository cacheRepository() {
    Object local = cacheRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cacheRepository;
        if (local instanceof MemoizedSentinel) {
          local = ProvideCoreApiFactory.provideCoreApi(drabeLioModule, networkClient());
          cacheRepository = DoubleCheck.reentrantCheck(cacheRepository, local);
        }
      }
    }
    return (UserRepository) local;
  }

  /**
   * Index 1; given to the dashboard and order dashboard ViewModel factories.
   */
  private Provider<UserRepository> cacheProvider() {
    Provider<UserRepository> local = cacheProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      cacheProvider = local;
    }
    return local;
  }

  /**
   * Built like eventsComponent(): a new HTTP builder plus waitlistConfig().
   */
  private WaitlistComponent waitlistComponent() {
    Object local = waitlistComponent;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = waitlistComponent;
        if (local instanceof MemoizedSentinel) {
          local = ProvideWaitlistComponentFactory.provideWaitlistComponent(drabeLioModule, provideAppConfig(), waitlistConfig());
          waitlistComponent = DoubleCheck.reentrantCheck(waitlistComponent, local);
        }
      }
    }
    return (WaitlistComponent) local;
  }

  private WaitlistConfig waitlistConfig() {
    Object local = waitlistConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = waitlistConfig;
        if (local instanceof MemoizedSentinel) {
          local = WaitlistConfigProvider.provideWaitlistConfig(configModule, baseUrl(), appVersion());
          waitlistConfig = DoubleCheck.reentrantCheck(waitlistConfig, local);
        }
      }
    }
    return (WaitlistConfig) local;
  }

  /**
   * Memoized in the waitlistRepo field; it is reached from appInitializer() and from the provider
   * at index 2.
   */
  private WaitlistRepository waitlistRepository() {
    Object local = waitlistRepo;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = waitlistRepo;
        if (local instanceof MemoizedSentinel) {
          local = ProvideWaitlistRepositoryFactory.provideWaitlistRepository(drabeLioModule, waitlistComponent());
          waitlistRepo = DoubleCheck.reentrantCheck(waitlistRepo, local);
        }
      }
    }
    return (WaitlistRepository) local;
  }

  /**
   * Index 2; used by the join waitlist ViewModel factory.
   */
  private Provider<WaitlistRepository> waitlistRepositoryProvider() {
    Provider<WaitlistRepository> local = waitlistRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(2);
      waitlistRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Memoized GreetingProvider made from the Context; it is reached only through
   * dashboardHomeProvider().
   */
  private GreetingProvider dashboardHome() {
    Object local = dashboardHome;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dashboardHome;
        if (local instanceof MemoizedSentinel) {
          local = ProvideDashboardFactory.provideDashboard(drabeLioModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          dashboardHome = DoubleCheck.reentrantCheck(dashboardHome, local);
        }
      }
    }
    return (GreetingProvider) local;
  }

  /**
   * Index 5; passed to the order dashboard ViewModel factory.
   */
  private Provider<GreetingProvider> dashboardHomeProvider() {
    Provider<GreetingProvider> local = dashboardHomeProvider;
    if (local == null) {
      local = new SwitchingProvider<>(5);
      dashboardHomeProvider = local;
    }
    return local;
  }

  /**
   * appInitializer() runs first and already builds cacheRepository(), httpClient() and
   * provideSessionStore(), so the three injections after it receive those same memoized objects.
   */
  private DrabeLioApplication injectDrabeLioApplication(DrabeLioApplication instance) {
    DrabeLioApplicationInjector.injectConfig(instance, appInitializer());
    DrabeLioApplicationInjector.injectApiClient(instance, cacheRepository());
    DrabeLioApplicationInjector.injectSessionService(instance, httpClient());
    DrabeLioApplicationInjector.injectCartService(instance, provideSessionStore());
    return instance;
  }

  /**
   * The only way to get a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Entry point for the application instance; its fields are filled by injectDrabeLioApplication.
   */
  @Override
  public void injectApplication(DrabeLioApplication application) {
    // Calling this again injects the same objects, because every value used here is kept after the
    // first call.
    injectDrabeLioApplication(application);
  }

  /**
   * Takes ten memoized bindings plus stockComponentFactory, so its first call builds most of the
   * application graph at once.
   */
  private StockAppComponent appInitializer() {
    Object local = appInitializer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appInitializer;
        if (local instanceof MemoizedSentinel) {
          // Arguments run left to right, so cacheRepository() and its network chain are built
          // first, and httpClient() then reuses that instance.
          local = WaitlistModuleProvider.provideWaitlistComponent(stockComponentFactory, cacheRepository(), httpClient(), provideSessionStore(), onboardingHelper(), deviceInfo(), eventsRepository(), waitlistRepository(), apiConfig(), analyticsService(), locationService());
          appInitializer = DoubleCheck.reentrantCheck(appInitializer, local);
        }
      }
    }
    return (StockAppComponent) local;
  }

  /**
   * Memoized AppConfig made from configModule alone; it is handed out through the provider at
   * index 4.
   */
  private AppConfig globalsHolder() {
    Object local = globalsHolder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = globalsHolder;
        if (local instanceof MemoizedSentinel) {
          local = ProvideCacheManagerFactory.provideCacheManager(configModule);
          globalsHolder = DoubleCheck.reentrantCheck(globalsHolder, local);
        }
      }
    }
    return (AppConfig) local;
  }

  /**
   * Index 4; the join waitlist ViewModel factory receives it.
   */
  private Provider<AppConfig> gatewayClientProvider() {
    Provider<AppConfig> local = gatewayClientProvider;
    if (local == null) {
      local = new SwitchingProvider<>(4);
      gatewayClientProvider = local;
    }
    return local;
  }

  /**
   * Memoized from paymentMethodsModule; paymentMethodsHelper() depends on it.
   */
  private AppPaymentMethodsRepository paymentService() {
    Object local = paymentService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = paymentService;
        if (local instanceof MemoizedSentinel) {
          local = PaymentMethodProvider.providePaymentMethod(paymentMethodsModule);
          paymentService = DoubleCheck.reentrantCheck(paymentService, local);
        }
      }
    }
    return (AppPaymentMethodsRepository) local;
  }

  /**
   * Memoized in the httpClient field. It needs cacheRepository() and is itself needed by
   * storeFetcher(), appInitializer() and the application injector.
   */
  private StoreRepository httpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          local = ApiSessionProvider.provideApiSession(drabeLioModule, cacheRepository());
          httpClient = DoubleCheck.reentrantCheck(httpClient, local);
        }
      }
    }
    return (StoreRepository) local;
  }

  /**
   * Memoized BasketRepository in the apiConfig field; it is used by appInitializer().
   */
  private BasketRepository apiConfig() {
    Object local = apiConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiConfig;
        if (local instanceof MemoizedSentinel) {
          local = ApiConfigProvider.provideApiConfig(drabeLioModule);
          apiConfig = DoubleCheck.reentrantCheck(apiConfig, local);
        }
      }
    }
    return (BasketRepository) local;
  }

  /**
   * Memoized CreditCardRepository in the deviceInfo field; it is used by appInitializer().
   */
  private CreditCardRepository deviceInfo() {
    Object local = deviceInfo;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceInfo;
        if (local instanceof MemoizedSentinel) {
          local = ApiNetworkProvider.provideApiNetwork(drabeLioModule);
          deviceInfo = DoubleCheck.reentrantCheck(deviceInfo, local);
        }
      }
    }
    return (CreditCardRepository) local;
  }

  /**
   * Each call returns a new builder, and each build() returns a new retained component. Those hold
   * no state of their own, so all shared state lives in the outer fields.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ComponentBuilder();
  }

  private final class ComponentBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public StockActivityRetainedComponent build() {
      return new ActivityComponentBuilder();
    }
  }

  /**
   * Retained component; in this code its only job is to hand out activity builders.
   */
  private final class ActivityComponentBuilder extends StockActivityRetainedComponent {
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder();
    }

    /**
     * Collects the Activity before build(); build() fails if activity() was never called.
     */
    private final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private Activity activity;

      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activityParam) {
        setActivity(activityParam);
        return this;
      }

      public ActivityBuilder setActivity(Activity activity) {
        // Rejects null here, so build() can fail only when activity() was skipped.
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public StockActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // Each activity component gets its own DaypartPromoSourceFactory, so promo source
        // factories are not shared between activities.
        return new ActivityComponentImpl(new DaypartPromoSourceFactory(), activity);
      }
    }

    /**
     * Per-activity scope. Its Provider fields are cached for each instance, while every memoized
     * object it uses comes from the outer AppComponent.
     */
    private final class ActivityComponentImpl extends StockActivityComponent {
      private final Activity activity;

      private final DaypartPromoSourceFactory activityModule;

      /**
       * Like the outer Provider fields, these stay null until first use and are assigned without
       * locking.
       */
      private volatile Provider<AddCreditCardViewModelFactory> creditCardViewModelProvider;

      private volatile Provider<DashboardViewModelFactory> dashboardViewModelProvider;

      private volatile Provider<JoinWaitListViewModel_AssistedFactory> joinWaitlistViewModelFactoryProvider;

      private volatile Provider<DaypartPromoSource> orderCheckoutProvider;

      private volatile Provider<OrderDashboardViewModelFactory> orderDashboardViewModelProvider;

      private ActivityComponentImpl(DaypartPromoSourceFactory activityModuleParam, Activity activityParam) {
        this.activity = activityParam;
        this.activityModule = activityModuleParam;
      }

      /**
       * Unscoped: each call makes a new factory that holds the sessionManager provider, not its
       * value.
       */
      private AddCreditCardViewModelFactory creditCardViewModel() {
        return AddCreditCardViewModelFactory_Factory.newInstance(sessionManagerProvider());
      }

      private Provider<AddCreditCardViewModelFactory> creditCardViewModelProvider() {
        Provider<AddCreditCardViewModelFactory> local = creditCardViewModelProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(0);
          creditCardViewModelProvider = local;
        }
        return local;
      }

      /**
       * A new factory on each call. It is given the cacheRepository provider, so the network chain
       * is built only when the ViewModel calls get().
       */
      private DashboardViewModelFactory dashboardViewModel() {
        return DashboardViewModelFactoryProvider.create(cacheProvider());
      }

      private Provider<DashboardViewModelFactory> dashboardViewModelProvider() {
        Provider<DashboardViewModelFactory> local = dashboardViewModelProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(1);
          dashboardViewModelProvider = local;
        }
        return local;
      }

      /**
       * Takes four lazy providers: indexes 0, 2, 3 and 4 of the outer SwitchingProvider.
       */
      private JoinWaitListViewModel_AssistedFactory joinWaitlistViewModelFactory() {
        return JoinWaitListViewModel_AssistedFactory_Factory.newInstance(sessionManagerProvider(), waitlistRepositoryProvider(), storeRepositoryProvider(), gatewayClientProvider());
      }

      private Provider<JoinWaitListViewModel_AssistedFactory> joinWaitlistViewModelFactoryProvider() {
        Provider<JoinWaitListViewModel_AssistedFactory> local = joinWaitlistViewModelFactoryProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(2);
          joinWaitlistViewModelFactoryProvider = local;
        }
        return local;
      }

      /**
       * Rebuilt on every call. Keys are fully qualified ViewModel class names, so a renamed or
       * moved ViewModel needs its key changed here or lookups by that name miss it. The raw
       * Provider casts let each typed provider fit the shared value type.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelProviders(
          ) {
        // The capacity of 4 matches the four entries put below.
        MapBuilder<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> builder = MapBuilder.newMapBuilder(4);
        builder.put("com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardViewModel", ((Provider) (creditCardViewModelProvider())));
        builder.put("com.seltatix.apps.stock.views.dashboard.DashboardViewModel", ((Provider) (dashboardViewModelProvider())));
        builder.put("com.seltatix.libs.waitlist.ui.JoinWaitListViewModel", ((Provider) (joinWaitlistViewModelFactoryProvider())));
        builder.put("com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardViewModel", ((Provider) (orderDashboardViewModelProvider())));
        return builder.build();
      }

      /**
       * Combines the greeting provider (outer index 5), the promo source provider (activity index
       * 4) and the cacheRepository provider (outer index 1).
       */
      private OrderDashboardViewModelFactory orderDashboardViewModel() {
        return OrderDashboardViewModelFactoryProvider.create(dashboardHomeProvider(), orderCheckoutProvider(), cacheProvider());
      }

      private Provider<OrderDashboardViewModelFactory> orderDashboardViewModelProvider() {
        Provider<OrderDashboardViewModelFactory> local = orderDashboardViewModelProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(3);
          orderDashboardViewModelProvider = local;
        }
        return local;
      }

      /**
       * Not cached: each get() on index 4 builds a new source with a new DaypartPromoApi and the
       * shared memoized config bundle.
       */
      private DaypartPromoSource orderCheckout() {
        return activityModule.createSource(provideSessionConfig(), provideConfigBundle());
      }

      private Provider<DaypartPromoSource> orderCheckoutProvider() {
        Provider<DaypartPromoSource> local = orderCheckoutProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(4);
          orderCheckoutProvider = local;
        }
        return local;
      }

      /**
       * No members are injected for this activity type.
       */
      @Override
      public void injectActivity(AddCreditCardActivity activity) {
      }

      @Override
      public void injectActivity(AddGiftCardActivity activity) {
        injectAddGiftCardActivity(activity);
      }

      @Override
      public void injectActivity(DashboardActivity activity) {
      }

      /**
       * Returns a one-element set holding a factory that is built anew on each call.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(viewModelFactory());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentBuilder();
      }

      /**
       * Combines the activity, the Application taken from contextModule and the map keyed by class
       * name; the map is rebuilt for every factory.
       */
      private ViewModelProvider.Factory viewModelFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule), viewModelProviders());
      }

      /**
       * The only injected member is the memoized payment method creator, so every
       * AddGiftCardActivity shares one instance.
       */
      private AddGiftCardActivity injectAddGiftCardActivity(AddGiftCardActivity instance) {
        AddGiftCardActivity_MembersInjector.injectPaymentMethodSelection(instance, paymentMethodsHelper());
        return instance;
      }

      /**
       * Same contract as ActivityBuilder: fragment() rejects null and build() fails if fragment()
       * was never called.
       */
      private final class FragmentBuilder implements FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
          setFragment(fragmentParam);
          return this;
        }

        @Override
        public StockFragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }

        public FragmentBuilder setFragment(Fragment fragment) {
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }
      }

      /**
       * Fragment scope nested inside one activity component; it reuses that activity's
       * viewModelProviders() and Provider fields.
       */
      private final class FragmentComponentImpl extends StockFragmentComponent {
        private final Fragment fragment;

        @Override
        public void injectFragment(DashboardHomeFragment fragment) {
        }

        @Override
        public void injectJoinWaitlistFragment(JoinWaitlistFragment fragment) {
        }

        @Override
        public void injectWaitlistSuccessFragment(WaitlistSuccessFragment fragment) {
          injectWaitlistSuccess(fragment);
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Like the activity version, this makes one new factory per call, here tied to the
          // fragment.
          return Collections.<ViewModelProvider.Factory>singleton(viewModelFactory());
        }

        private FragmentComponentImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        private ViewModelProvider.Factory viewModelFactory() {
          // Uses the enclosing activity component's map, so fragment ViewModels resolve through
          // the same cached providers as the activity's.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule), viewModelProviders());
        }

        /**
         * Receives the memoized storeRepository(); on first use this builds the whole network
         * chain beneath it.
         */
        private WaitlistSuccessFragment injectWaitlistSuccess(WaitlistSuccessFragment instance) {
          WaitlistSuccessFragment_MembersInjector.injectStoreRepository(instance, storeRepository());
          return instance;
        }
      }

      // Resolves an activity-scoped binding by its index.
      private final class ActivitySwitchingProvider<T> implements Provider<T> {
        /**
         * One of 0 to 4, each matching the index passed in one of the activity Provider methods
         * above.
         */
        private final int id;

        ActivitySwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case calls an unscoped method, so index 1, for example, returns a new
          // DashboardViewModelFactory on every get().
          switch (id) {
            case 0 :
            return (T) creditCardViewModel();

            case 1 :
            return (T) dashboardViewModel();

            case 2 :
            return (T) joinWaitlistViewModelFactory();

            case 3 :
            return (T) orderDashboardViewModel();

            case 4 :
            return (T) orderCheckout();

            default:
            // An index outside 0 to 4 fails at once with an AssertionError that carries the index.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Resolves an application-scoped binding by its index.
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * One of 0 to 5, matching the indexes passed in the outer Provider methods.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every case calls a memoized method, so repeated get() calls return one object; for
      // example, index 3 keeps yielding the first storeRepository() instance.
      switch (id) {
        case 0 :
        return (T) sessionManager();

        case 1 :
        return (T) cacheRepository();

        case 2 :
        return (T) waitlistRepository();

        case 3 :
        return (T) storeRepository();

        case 4 :
        return (T) globalsHolder();

        case 5 :
        return (T) dashboardHome();

        default:
        // An index outside 0 to 5 throws an AssertionError.
        throw new AssertionError(id);
      }
    }
  }

  /**
   * Only contextModule can be set. The other four fields stay null until build() fills them with
   * default instances.
   */
  public static final class Builder {
    private StockComponentFactory stockComponentFactory;

    private com.seltatix.apps.stock.payments.di.PaymentMethodsModule paymentMethodsModule;

    private ApplicationContextModule contextModule;

    private DrabeLioModule drabeLioModule;

    private ConfigModule configModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule contextModuleParam) {
      // Null is rejected here, before build() runs.
      this.contextModule = Preconditions.checkNotNull(contextModuleParam);
      return this;
    }

    /**
     * The first two defaults are made before the required check, so a missing contextModule throws
     * IllegalStateException after those objects are created, and no component is returned.
     */
    public StockApplicationComponent build() {
      if (stockComponentFactory == null) {
        this.stockComponentFactory = new StockComponentFactory();
      }
      if (paymentMethodsModule == null) {
        this.paymentMethodsModule = new com.seltatix.apps.stock.payments.di.PaymentMethodsModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
      if (drabeLioModule == null) {
        this.drabeLioModule = new DrabeLioModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      return new AppComponent(stockComponentFactory, paymentMethodsModule, contextModule, drabeLioModule, configModule);
    }
  }
}
