/*
 * Application entry point that wires the app's singletons and outside services at startup and
 * keeps cached customer data in step with the signed-in user. onCreate stores the static instance
 * and then runs the setup steps in a fixed order: authentication callbacks, analytics, fonts, the
 * API client and manager singletons, Facebook, marketing, Branch and a store-config prefetch.
 * initDependencies subscribes to the injected user repository. Each emitted resource either sets
 * the session token and preloads the favourite store and orders in the background, or clears the
 * token and the store caches. All Rx subscriptions go into one CompositeSubscription.
 */
package com.seltatix.apps.stock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.analytics.AnalyticsTracker;
import com.seltatix.apps.stock.state.MapStore;
import com.seltatix.apps.stock.utils.AppUtils;
import com.seltatix.apps.stock.utils.NetworkChangeReceiver;
import com.seltatix.apps.stock.utils.CollectionUtils;
import com.seltatix.apps.stock.utils.RetryInterceptor;
import com.seltatix.apps.stock.views.auth.AppSignUpActivity;
import com.seltatix.apps.stock.views.auth.AuthSource;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity;
import com.seltatix.drabelio.android.common.typeface.FontOverride;
import com.seltatix.drabelio.core.api.repository.AddressRepository;
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;
import com.seltatix.drabelio.core.api.values.DataOrigin;
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria;
import com.seltatix.drabelio.core.api.data.user.Resource;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;
import com.seltatix.drabelio.feature.authentication.AuthDependencies;
import com.seltatix.drabelio.feature.authentication.api.AuthApi;
import com.seltatix.drabelio.feature.authentication.api.AuthNavigation;
import com.seltatix.drabelio.feature.authentication.api.AuthResourceIds;

import io.branch.referral.Branch;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.auth.session.DrabeLioUser;
import platform.sdk.core.database.LocalDatabase;
import app.drabelio.manager.BasketManager;
import app.drabelio.manager.CheckoutManager;
import app.drabelio.manager.GiftCardManager;
import app.drabelio.manager.MenuCache;
import app.drabelio.manager.OrderManager;
import app.drabelio.manager.SessionManager;
import app.drabelio.manager.StoreDataHolder;
import app.drabelio.manager.StoreDataManager;
import app.drabelio.manager.StoreManager;
import api.request.UrlTemplate;
import app.order.DataSource;
import app.core.ForegroundTracker;
import app.core.IdGenerator;
import okhttp3.logging.HttpLoggingInterceptor;
import app.core.TaskRunner;
import app.store.cache.StoreRepository;
import app.olo.endpoint.ApiEndpoint;
import app.olo.api.ApiClient;
import app.olo.api.HostResolver;
import app.olo.api.OloApiClient;
import app.checkout.basket.BasketOrderManager;
import app.checkout.basket.GiftCardStore;
import app.checkout.basket.MetaDataSync;
import app.checkout.basket.OrderRepository;
import app.checkout.basket.ProductCatalogCache;
import app.service.api.StoreService;

import rx.Completable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class DrabeLioApplication extends BaseApplication {
    /**
     * Set in onCreate. Before that, getInstance returns null, and getAppComponent and isLoggedIn
     * throw NullPointerException.
     */
    static DrabeLioApplication instance;
    /**
     * These injected fields are read during onCreate by initDependencies and syncMarketingContact,
     * so they must be set before those steps run.
     */
    @Inject
    UserRepository sessionManager;
    @Inject
    AddressRepository networkComponent;
    @Inject
    StoreRepository cacheManager;

    /**
     * Collects the background preload jobs and the two observers of sessionManager.observeUser().
     * Nothing in this class unsubscribes them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    StockAppComponent appComponent;

    /**
     * Starts two independent jobs on the io scheduler: the favourite store through
     * cacheCustomerOrders, and recent then favourite orders. Each job catches its own Throwables,
     * so a failed load never reaches subscribe().
     */
    private void preloadCustomerData(DrabeLioUser user) {
        //cache the user's favorite store
        Completable ordersCompletable = Completable.fromAction(() -> cacheCustomerOrders(user));
        subscriptions.add(ordersCompletable.subscribeOn(Schedulers.io()).subscribe());

        //preload recent orders & favorites into cache
        Completable recentOrdersCompletable = Completable.fromAction(() -> {
            // The separate try blocks let the favourite-order load run even when the recent-order
            // load throws.
            try {
                OrderManager.getInstance().getRecentOrders(DataSource.OriginalData); //preload recent orders into cache
            } catch (Throwable error) {
            }
            try {
                OrderManager.getInstance().getFavoriteOrders(DataSource.OriginalData); //preload favorite orders into cache
            } catch (Throwable error) {
            }
        });
        subscriptions.add(recentOrdersCompletable.subscribeOn(Schedulers.io()).subscribe());
    }


    @Deprecated
    public static StockAppComponent getAppComponent() {
        // Throws NullPointerException if called before onCreate has set instance.
        return DrabeLioApplication.getInstance().appComponent;
    }

    private void setupFonts() {
        // Replaces the MONOSPACE and SERIF default typefaces with the regular and medium fonts
        // named in the app's string resources.
        FontOverride.overrideDefaultFont(this, "MONOSPACE", getResources().getString(R.string.fontAppRegular));
        FontOverride.overrideDefaultFont(this, "SERIF", getResources().getString(R.string.fontAppMedium));
    }

    private void clearCachedData() {
        cacheManager.clearCaches();
    }

    /**
     * getUserRepository returns the injected field when it is called, not when it is registered,
     * so a later value of sessionManager is used.
     */
    private void initAuthentication() {
        // Password length must be 8 to 20, phone number length is 10, and dates use the
        // month/day/four-digit-year pattern. A new limits object and a new formatter are created
        // on each call, but their values never change.
        AuthDependencies.setDependencies(
                new AuthApi() {
                    @Override
                    public UserRepository getUserRepository() {
                        return sessionManager;
                    }

                    @Override
                    public AuthResourceIds getInputLimits() {
                        return new AuthResourceIds() {
                            @Override
                            public int getMaxPasswordLength() {
                                return 20;
                            }

                            @Override
                            public int getMinPasswordLength() {
                                return 8;
                            }

                            @Override
                            public int getPhoneNumberLength() {
                                return 10;
                            }
                        };
                    }

                    @Override
                    public DateTimeFormatter getFormatter() {
                        return DateTimeFormat.forPattern("MM/dd/yyyy");
                    }
                }, new AuthNavigation() {
                    @Override
                    public void openSignUp(Context context) {
                        // Sign-up opened through this navigation is always tagged
                        // AuthSource.ON_BOARDING.
                        Intent intent = AppSignUpActivity.createIntent(context, AuthSource.ON_BOARDING);
                        context.startActivity(intent);
                    }

                    @Override
                    public void openForgotPassword(Context context) {
                        Intent intent = ForgotPasswordActivity.newIntent(context);
                        context.startActivity(intent);
                    }

                    @Override
                    public void openHome(Context context) {
                        AppUtils.openHomeScreen(context);
                    }
                }
        );
    }

    private void initMarketing(Context context) {
        // SDK initialisation is started before the contact sync subscribes. The sync reaches the
        // SDK only through the requestSdk callback.
        initSfmc(context);
        syncMarketingContact();
    }

    private void syncMarketingContact() {
        // Runs for every user emission. A resource whose data is null is skipped, so signing out
        // leaves the marketing contact as it was.
        subscriptions.add(sessionManager.observeUser().subscribe(resource -> {
            DrabeLioUser user = (DrabeLioUser) resource.getData();
            if (user != null) {
                String sfmcId = user.getSfmcId();
                String email = user.getEmailAddress();

                Timber.d("SFMC contactKey = " + sfmcId + " email = " + email);

                com.salesforce.marketingcloud.MarketingCloudSdk.requestSdk(sdk -> {

                    Timber.d("SFMC token = %s", sdk.getPushMessageManager().getPushToken());

                    com.salesforce.marketingcloud.d0.b contact = sdk.m();
                    com.salesforce.marketingcloud.d0.b.a_2 update = contact.f();
                    // change records whether either value differs from what the contact already
                    // holds, so update.b() is called only after update.a or update.c was called.
                    // Example: the same key with a new email calls only update.c, then update.b().
                    boolean change = false;
                    // A null id, or one equal to contact.e(), leaves the contact key untouched.
                    if ((sfmcId != null) && (!sfmcId.equals(contact.e()))) {
                        change = true;
                        Timber.d("SFMC ContactKey changed = %s", sfmcId);
                        update.a(sfmcId);
                    }
                    // The email is compared with the "Email Address" entry of contact.d(), and a
                    // null email is skipped.
                    if ((email != null) && !email.equals(contact.d().get("Email Address"))) {
                        change = true;
                        Timber.d("SFMC Email changed = %s", email);
                        update.c("Email Address", email);
                    }
                    if (change) {
                        Timber.d("SFMC Commit changes = " + email + ", " + sfmcId);
                        update.b();
                    }
                });
            }
        }));
    }

    private void initSfmc(Context context) {
        Timber.d("SFMC init");

        // All setter calls come before config.a(context), which yields the configuration passed to
        // the SDK. The ids, token and URL come from string resources.
        com.salesforce.marketingcloud.c.a_2 config = com.salesforce.marketingcloud.c.g();

        config.d(getResources().getString(R.string.marketing_cloud_application_id));
        config.b(getResources().getString(R.string.marketing_cloud_access_token));
        config.f(getResources().getString(R.string.marketing_cloud_url));

        config.c(true);
        config.i(true);
        config.g(getString(R.string.sfmc_mid));
        config.h(createSfmcNotificationHandler());


        config.e(true);
        com.salesforce.marketingcloud.c cfg = config.a(context);

        // The status callback only reports and changes nothing. FAILED records the status
        // exception in Crashlytics and logs it, COMPLETED_WITH_DEGRADED_FUNCTIONALITY logs a
        // warning and may send one of two messages to Crashlytics, and SUCCESS logs at info level.
        com.salesforce.marketingcloud.MarketingCloudSdk.o(this, cfg, status -> {
            //Check the status of SDK initialization
            switch (status.e()) {
                case FAILED:
                    FirebaseCrashlytics.getInstance().recordException(status.f());

                    Timber.e(status.f(), "SFMC failed to initialize.  Status: %s", status);
                    break;
                case COMPLETED_WITH_DEGRADED_FUNCTIONALITY:
                    Timber.w("SFMC init was completed with DEGRADED_FUNCTIONALITY");

                    // When status.b() is true, the Play services message is sent only if
                    // GoogleApiAvailability reports status.d() as user-resolvable. status.c() is
                    // checked only when status.b() is false.
                    if (status.b()) {
                        if (GoogleApiAvailability.getInstance().isUserResolvableError(status.d())) {
                            FirebaseCrashlytics.getInstance().c("Marketing Cloud Degraded. Need to update google play services");
                        }
                    } else if (status.c()) {
                        FirebaseCrashlytics.getInstance().c("Marketing Cloud Degraded. User disabled location permissions");
                    }
                    break;
                case SUCCESS:
                    Timber.i("SFMC init was successful");
                    break;
            }
        });
    }

    /**
     * The callback runs for each received message. It logs a debug string, records a
     * NotificationReceived analytics event and returns the PendingIntent to open. The third
     * argument is passed as null.
     */
    private com.salesforce.marketingcloud.b0.a_2 createSfmcNotificationHandler() {
        return com.salesforce.marketingcloud.b0.a_2.b(R.drawable.ic_notification,
                        (context, message) -> {
                            // Each payload entry is written as "[key value]" for the debug text
                            // only. Example: key a with value 1 gives "[a 1]".
                            String payload = CollectionUtils.joinToString(message.i().entrySet(), it -> "[" + it.getKey() + " " + it.getValue() + "]");
                            String debugMessage = String.format("SFMC notificationReceived() alert = %s, title = %s, subtitle = %s, url = %s mediaUrl = %s payload %s",
                                    message.c(), message.p(), message.o(), message.q(), message.g(), payload);
                            Bundle params = new Bundle();
                            params.putString("debugMessage", debugMessage);
                            Timber.d(debugMessage);
                            FirebaseAnalytics.getInstance(context).logEvent("NotificationReceived", params);


                            String url = message.q();
                            // A non-empty message.q() is parsed as a URI and opened with
                            // ACTION_VIEW. A null or empty value falls back to the dashboard
                            // intent.
                            if (url != null && !url.isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                                return createPendingIntent(context, intent);
                            } else {
                                Timber.d("SFMC notification without deeplink");
                                return createPendingIntent(context, DashboardActivity.createIntent(context));
                            }
                        },
                null);
    }

    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        // Every call uses request code 0. With FLAG_UPDATE_CURRENT, a call for an equal intent
        // updates the extras of the existing PendingIntent instead of creating a new one.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void initBranch(Context context) {
        // Branch.M() runs only when the branchProdEnv boolean resource is false. Branch.V(this)
        // runs in every case.
        boolean isProd = context.getResources().getBoolean(R.bool.branchProdEnv);
        if (!isProd) {
            Branch.M();
        }

        // Branch object initialization
        Branch.V(this);
    }

    /**
     * Sends the listed store and basket endpoints to the app's own API base URL. Any other
     * endpoint returns the service value unchanged.
     */
    private static class ApiUrlOverride implements HostResolver {
        private static final UrlTemplate[] overriddenEndpoints = {
                ApiEndpoint.restaurants,
                ApiEndpoint.restaurants_near,
                ApiEndpoint.restaurant_byid,
                ApiEndpoint.restaurants_byphone,
                ApiEndpoint.restaurants_byref,
                ApiEndpoint.baskets_billing_schemes,
                ApiEndpoint.baskets_validate
        };

        private final String baseUrl;

        @Override
        public String resolveHost(String service, UrlTemplate pattern) {
            // ArraysKt.contains compares with equals across the seven templates. Example:
            // ApiEndpoint.baskets_validate resolves to baseUrl, and an endpoint missing from the
            // array resolves to service.
            if (ArraysKt.contains(overriddenEndpoints, pattern))
                return baseUrl;
            else
                return service;
        }

        private ApiUrlOverride(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public static OkHttpClient.Builder createOkHttpClient(Context context) {
        // The response cache lives in okhttpCache under the app cache directory, capped at 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        File cacheDirectory = new File(context.getCacheDir(), "okhttpCache");
        Cache cache = new Cache(cacheDirectory,
                10 * 1024 * 1024); // 10 MB

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing. Raising it here affects every client built
        // from this builder, including the one passed to OloApiClient.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.cache(cache);
        okBuilder.addInterceptor(httpLoggingInterceptor);

        // Connect, write and read each time out on their own after 15 seconds.
        okBuilder.connectTimeout(15, TimeUnit.SECONDS);
        okBuilder.writeTimeout(15, TimeUnit.SECONDS);
        okBuilder.readTimeout(15, TimeUnit.SECONDS);

        // IdGenerator.configure gets the builder after the cache, logging and timeouts are set.
        // The builder is returned unbuilt so callers can add settings before build().
        IdGenerator.configure(okBuilder);

        return okBuilder;
    }

    /**
     * Configures the API client and the manager singletons in order, then subscribes to session
     * changes. Everything sits in one try, so an exception at any step is logged and every later
     * step is skipped, including the session subscription.
     */
    public void initDependencies(Context context) {
        try {
            RetryInterceptor interceptor = new RetryInterceptor(2);
            Resources resources = context.getResources();
            String oloHost = resources.getString(R.string.OloHost);
            String oloKey = resources.getString(R.string.OloKey);
            String apiUrl = resources.getString(R.string.drabelioApiUrl);
            // The default search radius of 100 is set before StoreManager.initialize runs.
            StoreManager.defaultSearchMiles = 100D;
            // ApiUrlOverride sends its listed endpoints to drabelioApiUrl, and all others keep the
            // service host.
            OloApiClient.getInstance().initializeWithEnvironment(context, oloHost, oloKey, false, new ApiUrlOverride(apiUrl));
            // The delegate is set only after initializeWithEnvironment has configured the
            // OloApiClient instance.
            ApiClient.setDelegate(OloApiClient.getInstance());
            OloApiClient.getInstance().configureHttpClient(createOkHttpClient(context).build(), interceptor);
            LocalDatabase.initialize(context, "");
            StoreDataManager.initialize(new MetaDataSync());
            StoreManager.initialize(new app.checkout.basket.StoreRepository());
            StoreDataManager.initialize(new MetaDataSync());
            GiftCardManager.initialize("creditcard", new GiftCardStore());
            MenuCache.initialize(new ProductCatalogCache());
            BasketManager.initialize(new BasketOrderManager());
            OrderManager.initialize(new OrderRepository());
            StoreDataHolder.initialize(new MapStore());
            // SessionManager gets the injected user and address repositories, and
            // handleSessionUpdate then maintains its token.
            SessionManager.initialize(sessionManager, networkComponent, "olo");
            app.drabelio.manager.ApiClient.init(context, oloHost, false);
            CheckoutManager.configure(getString(R.string.appClientId), CheckoutManager.ServiceType.DrabeLio);

            //listen on session changes (login/logout)
            subscriptions.add(sessionManager.observeUser().subscribe(resource -> handleSessionUpdate(resource)));

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void handleSessionUpdate(Resource resource) {
        // A user counts as signed in only when the resource succeeded and its data is a
        // DrabeLioUser. Any other resource is handled as a sign-out, which clears the token and
        // the caches.
        DrabeLioUser user = resource.isSuccess() && resource.getData() instanceof DrabeLioUser ? (DrabeLioUser) resource.getData() : null;
        if (user != null) {
            //user logged in
            SessionManager.getInstance().setToken(user.getAuthToken());
            // The preload jobs are started after the new token is set.
            preloadCustomerData(user);
        } else {
            //user logged out
            SessionManager.getInstance().setToken(null);
            clearCachedData();
        }
    }

    private void cacheCustomerOrders(DrabeLioUser user) {
        try {
            // Checks the cache first and asks the server only on a miss. The store returned by the
            // server call is not used here.
            Long favoriteStoreId = user.getFavoriteLocation();
            if (favoriteStoreId != null
                    && cacheManager.getStore(new StoreByIdCriteria(favoriteStoreId.toString()), DataOrigin.CACHE) == null) {
                //not in cache, get it from server
                cacheManager.getStore(new StoreByIdCriteria(favoriteStoreId.toString()), DataOrigin.ORIGINAL);
            }
        } catch (Throwable ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set right after super.onCreate so that every later step and static accessor can reach
        // the instance.
        instance = this;

        initHook();

        ForegroundTracker.install(this);

        initAuthentication();

        AnalyticsTracker.initialize();

        setupFonts();
        // Runs before initPrefetch, which calls StoreDataManager.getInstance() and needs the
        // initialisation done here.
        initDependencies(this);

        initFacebook();

        initMarketing(this);

        initBranch(this);

        initPrefetch();

        // Syncs the user's data again whenever the network comes back.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initFacebook() {
        com.facebook.appevents.AppEventsLogger.activateApp(this);
    }

    private void initPrefetch(){
            // Requests the store config from DataSource.OriginalData through TaskRunner.runAsync.
            // The result is not used here.
            TaskRunner.runAsync(() -> StoreDataManager.getInstance().getStoreConfig(DataSource.OriginalData));
    }

    public static DrabeLioApplication getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        // Throws NullPointerException if called before onCreate sets instance.
        return getInstance().sessionManager.isSignedIn();
    }

    private void initHook() {

    }


}
