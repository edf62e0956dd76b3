/*
 * Answers store queries: lists, lookups by number, id, favorite or recent order, disclaimers,
 * ordering calendars and nearby searches for a map. Each query goes to the primary StoreService.
 * When a secondary service is present, a query goes to that service instead, or to both with the
 * records combined through applySecondaryStore. List results pass through filterAvailable, which
 * drops every store the static StoreFilter matches. The two search methods share a loop that
 * queries nearby stores and widens the radius until something is found. They then build map bounds
 * that cover the results or a circle around the center.
 */
package app.drabelio.manager;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.seltatix.DrabeLioCoreSDK.Errors.CalendarNotFound;
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.drabelio.android.location.LocationBounds2;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;

import app.filter.StoreFilter;
import app.order.DataSource;
import app.order.EventType2;
import app.order.OrderType;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.service.api.StoreService;

import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import timber.log.Timber;

public class StoreManager {
    private static StoreManager instance;
    /**
     * Static, so one filter applies to every instance. When it is null, no store is filtered out
     * and radius steps come from radiusStepMiles.
     */
    private static StoreFilter storeFilter;
    /**
     * getTimeFormats returns this array itself, so a caller that changes an element changes it for
     * every later caller.
     */
    private String[] timeFormats = new String[]{
            "h:mmaa",
            "h:mm:ssaa",
            "yyyyMMdd hh:mm",
            "H:mm",
            "H:mm:ss",
            "yyyyMMdd HH:mm"};

    private StoreService primaryStore;
    private StoreService secondaryStore;

    public StoreManager(StoreService primaryStore) {
        this.primaryStore = primaryStore;
    }

    public static void initialize(StoreService primaryStore) {
        if (instance != null) {
            Timber.w("Instance is already initialized");
            return;
        }
        instance = new StoreManager(primaryStore);
    }

    public static StoreManager getInstance() {
        return instance;
    }


    /**
     * Overlays the given store in place with the secondary service's record for the same store
     * number. Without a secondary service the store comes back untouched.
     */
    public Store withSecondaryStore(Store store, DataSource dataSource) {
        if (secondaryStore != null) {
            Store detailed = secondaryStore.getStoreByNumber(store.getStoreNumber(), dataSource);
            store.applySecondaryStore(detailed);
        }
        return store;
    }


    public List<Store> getStores(DataSource dataSource) {
        return filterAvailable(primaryStore.getAllStores(dataSource));
    }

    public String[] getTimeFormats() {
        return timeFormats;
    }

    /**
     * Uses the store's own value only for cached data and an order id other than -1. Otherwise it
     * refetches, by number from the secondary service or by id from the primary. It falls back to
     * 1 day when that lookup returns null.
     */
    public int getAdvanceOrderDaysFor(Store store, DataSource dataSource) {
        if (dataSource == DataSource.CachedData && store.getStoreOrderId() != -1) {
            return store.getAdvanceOrderDays();
        } else {
            Store sdkStore;
            if (secondaryStore != null) {
                sdkStore = secondaryStore.getStoreByNumber(store.getStoreNumber(), dataSource);
            } else {
                sdkStore = primaryStore.getStoreById(store.getStoreId(), dataSource);
            }

            if (sdkStore != null) {
                return sdkStore.getAdvanceOrderDays();
            } else {
                return 1;
            }
        }
    }

    public List<Disclaimer> getDisclaimers(Store model, DataSource dataSource) {
        if (secondaryStore != null) {
            return secondaryStore.getDisclaimers(model);
        } else {
            return primaryStore.getDisclaimers(model);
        }
    }

    /**
     * The secondary service finds which store the favorite belongs to. The primary copy with that
     * number is then overlaid with it. A null from either lookup ends in a NullPointerException.
     */
    public Store getStoreForFavorite(FavoriteOrder order, DataSource dataSource) {
        if (secondaryStore != null) {
            Store base = secondaryStore.getStoreForFavorite(order, dataSource);
            Store detailed = primaryStore.getStoreByNumber(base.getStoreNumber(), dataSource);
            detailed.applySecondaryStore(base);
            return detailed;
        } else {
            return primaryStore.getStoreForFavorite(order, dataSource);
        }
    }

    /**
     * Same lookup-and-overlay as getStoreForFavorite, applied to a recent order.
     */
    public Store getStoreForRecent(RecentOrder order, DataSource dataSource) {
        if (secondaryStore != null) {
            Store base = secondaryStore.getStoreForRecentOrder(order, dataSource);
            Store detailed = primaryStore.getStoreByNumber(base.getStoreNumber(), dataSource);
            detailed.applySecondaryStore(base);
            return detailed;
        } else {
            return primaryStore.getStoreForRecentOrder(order, dataSource);
        }
    }

    public Store getStore(String number, DataSource dataSource) {
        return primaryStore.getStoreByNumber(number, dataSource);
    }

    /**
     * Appends secondary stores not already present by equals to the list the primary service
     * returned, so primary entries win on duplicates. That list must therefore be mutable.
     */
    public List<Store> getAllStores(DataSource dataSource) {
        if (secondaryStore != null) {
            List<Store> list = primaryStore.getStores(dataSource);
            List<Store> secondaryList = secondaryStore.getStores(dataSource);

            for (Store store : secondaryList) {
                if (!list.contains(store)) {
                    list.add(store);
                }
            }
            return filterAvailable(list);
        } else {
            return filterAvailable(primaryStore.getStores(dataSource));
        }
    }

    /**
     * Each store change is followed by a StoresUpdated analytics event.
     */
    public void saveStore(Store store) {
        primaryStore.selectStore(store);
        Analytics.track(AppContextHolder.context, EventType2.StoresUpdated);
    }

    /**
     * A JSONException from the service propagates before the event is tracked, so failed updates
     * send no event.
     */
    public void updateStore(Store store) throws JSONException {
        primaryStore.updateStore(store);
        Analytics.track(AppContextHolder.context, EventType2.StoresUpdated);
    }

    /**
     * Releases only the primary service's data; SessionManager calls this on logout.
     */
    public void clearCache() {
        primaryStore.release();
    }

    public Store getStoreById(long storeId, DataSource dataSource) {
        return primaryStore.getStoreById(storeId, dataSource);
    }

    /**
     * Maps the delivery mode to an order-type code; any mode not listed here, including null,
     * falls back to the Business code. With a secondary service the schedule is computed for that
     * service's own copy of the store, looked up by number.
     */
    public StoreSchedule getSchedule(Store store, DeliveryMode deliveryMode, int advanceDays, DataSource dataSource) throws CalendarNotFound {
        String type;
        if (DeliveryModeType.DELIVERY.equals(deliveryMode)) {
            type = OrderType.Delivery.code;
        } else if (DeliveryModeType.CURBSIDE.equals(deliveryMode)) {
            type = OrderType.Curbside.code;
        } else if (DeliveryModeType.DRIVE_THRU.equals(deliveryMode)) {
            type = OrderType.DriveThru.code;
        } else if (DeliveryModeType.DISPATCH.equals(deliveryMode)) {
            type = OrderType.Dispatch.code;
        } else {
            type = OrderType.Business.code;
        }

        if (secondaryStore != null) {
            Store cached = secondaryStore.getStoreByNumber(store.getStoreNumber(), dataSource);
            return secondaryStore.getStoreScheduleFor(cached, type, advanceDays, dataSource);
        } else {
            return primaryStore.getStoreScheduleFor(store, type, advanceDays, dataSource);
        }
    }

    /**
     * Same routing as getSchedule, returning the schedules of every order type the service
     * reports.
     */
    public StoreSchedule[] getSchedules(Store store, int advanceDays, DataSource dataSource) {
        if (secondaryStore != null) {
            Store cached = secondaryStore.getStoreByNumber(store.getStoreNumber(), dataSource);
            return secondaryStore.getStoreSchedules(cached, advanceDays, dataSource);
        } else {
            return primaryStore.getStoreSchedules(store, advanceDays, dataSource);
        }
    }

    /**
     * Search tuning. Radii are kept in miles and converted with 1609.34 meters per mile; Store converts
 * kilometers with 1000 meters per kilometer.
     */
    public static double metersPerMile = 1609.34;
    public static double metersPerKilometer = 1000;
    public static double defaultRadiusMeters = 1000;
    /**
     * Starting radius of searchNearLocation. It is also the minimum bounds radius there when the
     * first query already hit or nothing was found.
     */
    public static double defaultSearchMiles = 30;
    public static double radiusStepMiles = 10;
    /**
     * searchNearLocation keeps at most this many of the nearest stores.
     */
    public static int maxResults = 10;
    public static boolean verbose = false;

    /**
     * Same as searchAreaWithOptions with sorting by the device's last known location turned on.
     */
    public StoreSearchResult searchArea(LatLngBounds bounds, DataSource source, int maxTries) {
        return searchAreaWithOptions(bounds, source, maxTries, true);
    }

    /**
     * Builds bounds around the results, or around the given center when there are no results
     * or the results lie closer together than the given radius.
     */
    private LatLngBounds buildBounds(List<Store> results, double mapLat, double mapLng, double radiusInMiles) {
        double minDistanceInMiles = radiusInMiles;
        LatLngBounds desiredBounds;
        if (results.isEmpty()) {
            desiredBounds = LocationBounds2.boundsAround(new LatLng(mapLat, mapLng), minDistanceInMiles);
        } else {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            List<LatLng> points = new ArrayList<>();
            for (Store store : results) {
                LatLng ll = new LatLng(store.getLatitude(), store.getLongitude());
                points.add(ll);
                boundsBuilder.include(ll);
            }

            desiredBounds = boundsBuilder.build();
            // Distance in meters from the center of the results to their north-east corner, used
            // as the radius the results span. A single store gives bounds of one point and a
            // radius of 0, so the circle of radiusInMiles around the map center is used instead.
            double resultRadius = SphericalUtil.computeDistanceBetween(desiredBounds.getCenter(), desiredBounds.northeast);
            if (resultRadius / metersPerMile < minDistanceInMiles) {
                desiredBounds = LocationBounds2.boundsAround(new LatLng(mapLat, mapLng), minDistanceInMiles);
            }
        }
        return desiredBounds;
    }

    /**
     * Radius increments used to widen the search, taken from the store filter when one is set.
     */
    private Double[] radiusSteps(int maxTries) {
        // With a filter set, its range replaces this array entirely, so its length sets the number
        // of tries and maxTries is ignored. Without one, step j is radiusStepMiles times j:
        // maxTries 3 gives 10, 20, 30. maxTries 0 gives an empty array, so the search loops never
        // query at all.
        Double[] steps = new Double[maxTries];

        if (storeFilter != null) {
            steps = storeFilter.getRange();
        } else {
            for (int j = 1; j <= maxTries; j++) {
                steps[j - 1] = radiusStepMiles * j;
            }
        }
        return steps;
    }

    /**
     * Keeps, in their original order, only the stores the filter does not match. With no filter it
     * returns the input list itself.
     */
    private List<Store> filterAvailable(List<Store> input) {
        if (storeFilter == null) {
            return input;
        }
        return rx.Observable.from(input).filter(new rx.functions.Func1<Store, Boolean>() {
            @Override
            public Boolean call(Store store) {
                return !storeFilter.matchesStore(store);
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<>());
    }

    /**
     * Starts from the distance between the bounds' center and north-east corner, in miles. Steps
     * add up cumulatively: starting at 5 with steps 10, 20, 30, it queries 5, 15 and 35 while
     * results stay empty. It ends at 65, which is never queried but is passed to buildBounds.
     */
    public StoreSearchResult searchAreaWithOptions(LatLngBounds bounds, DataSource source, int maxTries, boolean sorted) {
        // True when a filter exists and is enabled. This lets an empty widened search still get
        // bounds from buildBounds instead of the caller's.
        boolean isDemoMode = storeFilter != null && storeFilter.isEnabled();

        LatLng mapCenter = bounds.getCenter();
        double mapLat = mapCenter.latitude;
        double mapLng = mapCenter.longitude;
        double radiusInMiles = SphericalUtil.computeDistanceBetween(bounds.getCenter(), bounds.northeast) / metersPerMile;
        List<Store> results = new ArrayList<>();

        boolean increased = false;
        Double[] expansionFactors = radiusSteps(maxTries);
        for (int j = 0; j < expansionFactors.length; j++) {
            results = primaryStore.getNearbyStores(mapLat, mapLng, radiusInMiles, source);
            if (results.isEmpty()) {
                radiusInMiles += expansionFactors[j];
                increased = true;
            } else break;
        }

        if (sorted) {
            sortByUserLocation(results);
        }

        LatLngBounds responseBounds;
        // The caller's bounds come back unchanged when the first query already hit, or when
        // nothing was found and the filter is not enabled.
        if (!increased || (results.isEmpty() && !isDemoMode)) {
            responseBounds = bounds;
        } else {
            responseBounds = buildBounds(results, mapLat, mapLng, radiusInMiles);
        }
        // Filtering happens after the widening loop, so a query that finds only filtered-out
        // stores still stops the widening. The returned list can then be empty.
        return new StoreSearchResult(filterAvailable(results), responseBounds);
    }

    /**
     * Blocks the calling thread until the last-known-location stream completes. Without permission
     * or a fix, the list keeps the service's order.
     */
    @SuppressLint("MissingPermission")
    private void sortByUserLocation(List<Store> list) {
        if (LocationBounds2.hasLocationPermission(AppContextHolder.context)) {
            // A location with the "DrabeLio" provider means no last known location was available.
            Location loc = new ReactiveLocationProvider(AppContextHolder.context).getLastKnownLocation().toBlocking().firstOrDefault(new Location("DrabeLio"));
            if (!loc.getProvider().equals("DrabeLio")) {
                sortByDistance(list, loc);
            }
        }
    }

    /**
     * Sorts in place, nearest first by milesToLocation, so the list must be mutable. A null
     * location leaves the order unchanged.
     */
    private void sortByDistance(List<Store> list, final Location loc) {
        if (loc != null) {
            Collections.sort(list, new Comparator<Store>() {
                @Override
                public int compare(Store storeA, Store storeB) {
                    return Double.compare(storeA.milesToLocation(loc), storeB.milesToLocation(loc));
                }
            });
        }
    }

    /**
     * Same widening loop as searchAreaWithOptions, starting from defaultSearchMiles around the
     * given location. Results are sorted and cut to maxResults before filtering, so fewer than
     * maxResults may remain.
     */
    public StoreSearchResult searchNearLocation(Location location, DataSource source, int maxTries) {
        double mapLat = location.getLatitude();
        double mapLng = location.getLongitude();
        boolean increased = false;
        double radiusInMiles = defaultSearchMiles;
        List<Store> results = new ArrayList<>();

        Double[] expansionFactors = radiusSteps(maxTries);
        for (int j = 0; j < expansionFactors.length; j++) {
            results = primaryStore.getNearbyStores(mapLat, mapLng, radiusInMiles, source);
            if (results.isEmpty()) {
                radiusInMiles += expansionFactors[j];
                increased = true;
            } else break;
        }

        sortByDistance(results, location);
        if (results.size() > maxResults) {
            results = rx.Observable.from(results)
                    .take(maxResults)
                    .toList().toBlocking().first();
        }

        // The widened radius is kept only when a widened search found stores. For example, a hit
        // on the first query gives bounds of at least 30 miles around the location.
        if (!increased || (results.isEmpty()) ) {
            radiusInMiles = defaultSearchMiles;
        }
        LatLngBounds bounds = buildBounds(results, mapLat, mapLng, radiusInMiles);
        return new StoreSearchResult(filterAvailable(results), bounds);
    }

}
