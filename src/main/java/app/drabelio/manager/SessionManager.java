/*
 * Subscribes to the user stream of the session object and, whenever a user that had data changes
 * into a state without data, asks the other managers to drop or reload their data in a fixed
 * order. It also passes favorite delivery addresses through to an AddressRepository. It keeps a
 * token that is set through setToken and can be read only while the session reports an
 * authenticated user. initialize must run before getInstance returns anything but null.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Errors.UserNotAuthenticated;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.DeliveryLocation;
import com.seltatix.drabelio.core.api.data.user.Resource;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;
import com.seltatix.drabelio.core.api.repository.AddressRepository;
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;

import java.util.List;
import java.util.concurrent.Executors;

import lombok.SneakyThrows;

import timber.log.Timber;

import rx.schedulers.Schedulers;

/**
 * Singleton that holds the user session and clears the cached data of the other managers
 * when the user logs out.
 */
@Deprecated
public class SessionManager {

    private static SessionManager instance;
    /**
     * Holds the single user-stream subscription made in the constructor.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private ConnectivityMonitor userSession;
    private String token;
    private AddressRepository favoritesStore;

    /**
     * The subscription starts here, so user emissions can arrive as soon as initialize returns.
     */
    private SessionManager(ConnectivityMonitor userSession, AddressRepository favoritesStore) {
        this.userSession = userSession;
        this.favoritesStore = favoritesStore;
        observeAuthState();
    }

    /**
     * Each call has its own try/catch, so an exception from one manager is logged and the
     * remaining steps still run. This includes a NullPointerException when that manager's
     * getInstance still returns null.
     */
    private void clearAllData() {

        try {
            NewsManager.getInstance().refresh();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            LoyaltyManager.getInstance().refresh();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            GiftCardManager.getInstance().clearCards();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            StoreManager.getInstance().clearCache();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            BasketManager.getInstance().reset();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            OrderManager.getInstance().clearOrders();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            MenuCache.getInstance().clearCache();
        } catch (Exception ex) {
            Timber.e(ex);
        }

        try {
            InstanceHolder.getInstance().sync();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Only the first call creates the instance; later calls log a warning and change nothing.
     */
    public static void initialize(ConnectivityMonitor userSession, AddressRepository favoritesStore, String token) {
        if (instance != null) {
            Timber.w("Instance is already initialized");
            return;
        }
        instance = new SessionManager(userSession, favoritesStore);
    }

    /**
     * The stream in observeAuthState only ever emits true, so each logout transition triggers one
     * full clearAllData.
     */
    private void onAuthChanged(Boolean b) {
        if (b) {
            clearAllData();
        }
    }

    /**
     * userSession must also implement UserRepository; otherwise this cast throws
     * ClassCastException during construction.
     */
    private void observeAuthState() {
        UserRepository userSession = (UserRepository) this.userSession;
        subscriptions.add(userSession
                .observeUser()
                .observeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .flatMap(new rx.functions.Func1<Resource<CustomerProfile>, rx.Observable<Boolean>>() {
                    // Last resource seen, kept inside this function object. The single-thread
                    // executor before flatMap keeps calls sequential, so reads and writes of it do
                    // not overlap.
                    private Resource<CustomerProfile> previous;

                    @Override
                    public rx.Observable<Boolean> call(Resource<CustomerProfile> current) {
                        Resource<CustomerProfile> lastState = previous;
                        previous = current;
                        boolean loggedOut = false;

                        // A logout is a change from a resource with data to one without. For
                        // example, the emissions data, data, empty produce one true, on the third
                        // emission. The first emission never counts, because there is no earlier
                        // state yet.
                        if (lastState != null && lastState.hasData() && !previous.hasData()) {
                            loggedOut = true;
                        }

                        // Other transitions emit nothing, so onAuthChanged is not called for them.
                        // The clear then runs on the computation scheduler.
                        return loggedOut ? rx.Observable.just(true) : rx.Observable.empty();
                    }
                })
                .observeOn(Schedulers.computation())
                .subscribe(authenticated -> onAuthChanged(authenticated)));
    }


    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * getToken relies on this: it throws UserNotAuthenticated whenever the session reports no
     * authenticated user.
     */
    @SneakyThrows
    private void checkAuthenticated() {
        if (!isAuthenticated()) {
            throw new UserNotAuthenticated();
        }
    }

    public void addFavorite(DeliveryLocation address) {
        favoritesStore.saveDeliveryLocation(address);
    }

    public void deleteAddress(DeliveryLocation address) {
        favoritesStore.removeDeliveryAddress(address);
    }

    public List<DeliveryLocation> getFavorites() {
        return favoritesStore.getDeliveryAddresses();
    }

    /**
     * Returns null when the session is not authenticated.
     */
    public CustomerProfile getUser() {
        if (userSession.isAuthenticated()) {
            return userSession.currentUser();
        }
        return null;
    }

    /**
     * Throws UserNotAuthenticated instead of returning when not authenticated. Otherwise it
     * returns whatever setToken stored last, or null if it was never called.
     */
    public String getToken(String param) {
        checkAuthenticated();
        return token;
    }

    public boolean isAuthenticated() {
        return userSession.isAuthenticated();
    }

    public void setToken(String token) {
        this.token = token;
    }
}
