/*
 * Serves store data either from the server through RestaurantApi or from RealmStore rows in the
 * default Realm, chosen per call by DataSource. Server paths convert StoreData to Store and write
 * the result into Realm before returning it, so later CachedData calls can answer without the
 * network. getStores replaces the whole cache, while the nearby, by-id, by-number, select and
 * update paths only upsert and leave other rows in place. Each method that touches Realm opens the
 * default instance and closes it before returning. Disclaimers and schedules are always fetched
 * from the server and never cached.
 */
package app.checkout.basket;

import android.location.Location;

import com.seltatix.DrabeLioCoreSDK.Errors.CalendarNotFound;
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmStore;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import app.service.api.StoreService;
import app.order.DataSource;
import app.olo.api.RestaurantApi;
import app.json.ProductInfo;
import app.json.StoreData;
import app.json.StoreScheduleData;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stores of the "olo" channel. Network results are written into RealmStore entities, and the
 * CachedData paths read those entities back without calling any API.
 */
public class StoreRepository implements StoreService
{
    /**
     * Upper bound on results the server-side nearby search asks for; the cached search applies
     * only the radius and has no count limit.
     */
    private static final int nearbyLimit = 100;

    /**
     * Replaces every cached store with the given list.
     */
    public static void saveStores(StoreData[] stores)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting and inserting inside one transaction commits both together, so the cache moves
        // straight from the old list to the new one without passing through an empty state.
        realm.where(RealmStore.class).findAll().deleteAllFromRealm();
        for (StoreData storeData : stores)
        {
            // copyToRealmOrUpdate upserts by the RealmStore primary key, so a store listed twice
            // keeps its last copy.
            realm.copyToRealmOrUpdate(new RealmStore(storeData.toStore()));
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Ascending by miles from location; equal distances compare as equal.
     */
    static int compareByDistance(Location location, Store store1, Store store2)
    {
        // Double.compare is negative when store1 is nearer; for example 1.2 and 3.5 miles give -1,
        // putting store1 first.
        return Double.compare(store1.milesToLocation(location), store2.milesToLocation(location));
    }

    /**
     * Unlike saveStores this only upserts, so cached stores missing from the list stay cached.
     */
    private static void cacheStores(List<Store> stores)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Store store : stores)
        {
            realm.copyToRealmOrUpdate(new RealmStore(store));
        }
        realm.commitTransaction();
        realm.close();
    }

    private static List<Store> loadCachedStores()
    {
        Realm realm = Realm.getDefaultInstance();
        List<Store> stores = new ArrayList<>();
        // An empty cache yields an empty list, never null.
        for (RealmStore realmStore : realm.where(RealmStore.class).findAll())
        {
            // Each row is converted while the Realm is still open, because RealmStore results
            // cannot be read after close.
            stores.add(realmStore.toStore());
        }
        realm.close();
        return stores;
    }

    private static List<Store> toStores(StoreData[] storeData)
    {
        List<Store> stores = new ArrayList<>();
        for (StoreData data : storeData)
        {
            stores.add(data.toStore());
        }
        return stores;
    }

    @Override
    public List<Store> getStores(DataSource ds)
    {
        // Any DataSource other than CachedData goes to the server.
        if (ds == DataSource.CachedData)
        {
            return loadCachedStores();
        }
        StoreData[] storeData = RestaurantApi.getRestaurants();
        // The cache is fully replaced first; the returned list is converted separately from the
        // same StoreData rather than read back from Realm.
        saveStores(storeData);
        return toStores(storeData);
    }

    @Override
    public List<Store> getAllStores(DataSource ds)
    {
        return getStores(ds);
    }

    /**
     * Nearest first.
     */
    @Override
    public List<Store> getNearbyStores(double lat, double lon, double radiusInMiles, DataSource ds)
    {
        Location location = new Location("search");
        location.setLatitude(lat);
        location.setLongitude(lon);

        List<Store> stores;
        if (ds == DataSource.CachedData)
        {
            stores = new ArrayList<>();
            for (Store store : loadCachedStores())
            {
                // The radius is inclusive: with radiusInMiles 5 a store at 5.0 miles is kept and
                // one at 5.01 is dropped.
                if (store.milesToLocation(location) <= radiusInMiles)
                {
                    stores.add(store);
                }
            }
        }
        else
        {
            // Coordinates and radius are narrowed to float for the API call.
            stores = toStores(RestaurantApi.findRestaurantsNear((float) lat, (float) lon,
                (float) radiusInMiles, nearbyLimit));
            // Results are upserted, not swapped in, so stores cached by earlier calls stay and can
            // appear in later CachedData searches.
            cacheStores(stores);
        }
        // Both branches are sorted here, so neither relies on the order in which stores were
        // loaded or returned.
        Collections.sort(stores, new StoreDistanceComparator(location));
        return stores;
    }

    @Override
    public void selectStore(Store store)
    {
        // Selecting only upserts the store into the cache.
        cacheStores(Collections.singletonList(store));
    }

    /**
     * Reloads the store's details from the server into the cache.
     */
    @Override
    public void updateStore(Store store)
    {
        // Only the argument's id is read; the fresh server copy is upserted and the argument
        // object is not changed.
        cacheStores(Collections.singletonList(RestaurantApi.getRestaurantById(store.getStoreId()).toStore()));
    }

    @Override
    public Store getStoreForRecentOrder(RecentOrder order, DataSource ds)
    {
        // The order's vendorId serves as the store id, so this and getStoreForFavorite behave
        // exactly like getStoreById with the same DataSource.
        return getStoreById(order.vendorId, ds);
    }

    @Override
    public Store getStoreForFavorite(FavoriteOrder favOrder, DataSource ds)
    {
        return getStoreById(favOrder.vendorId, ds);
    }

    /**
     * A store missing from the cache gives null for CachedData.
     */
    @Override
    public Store getStoreById(long id, DataSource ds)
    {
        if (ds == DataSource.CachedData)
        {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RealmStore> query = realm.where(RealmStore.class);
            // findFirst returns null when no row has this storeId, which becomes the null result.
            query.equalTo("storeId", id);
            RealmStore realmStore = query.findFirst();
            // Converted before close for the same reason as in loadCachedStores.
            Store store = realmStore != null ? realmStore.toStore() : null;
            realm.close();
            return store;
        }
        Store store = RestaurantApi.getRestaurantById(id).toStore();
        // Caching the fetched store lets a later CachedData lookup of the same id find it.
        cacheStores(Collections.singletonList(store));
        return store;
    }

    @Override
    public Store getStoreByNumber(String storeNumber, DataSource ds)
    {
        if (ds == DataSource.CachedData)
        {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RealmStore> query = realm.where(RealmStore.class);
            // Matches the storeNumber field exactly; as with getStoreById, no match gives null.
            query.equalTo("storeNumber", storeNumber);
            RealmStore realmStore = query.findFirst();
            Store store = realmStore != null ? realmStore.toStore() : null;
            realm.close();
            return store;
        }
        // The store number is looked up by ref on the server and the result is upserted as in
        // getStoreById.
        Store store = RestaurantApi.getRestaurantByRef(storeNumber).toStore();
        cacheStores(Collections.singletonList(store));
        return store;
    }

    @Override
    public List<Disclaimer> getDisclaimers(Store store)
    {
        List<Disclaimer> disclaimers = new ArrayList<>();
        // Disclaimers are keyed by getStoreOrderId, not getStoreId; each ProductInfo becomes one
        // Disclaimer, in server order.
        for (ProductInfo info : RestaurantApi.getRestaurantDisclaimers(store.getStoreOrderId()))
        {
            disclaimers.add(new Disclaimer(info.code, info.disclaimer, info.images));
        }
        return disclaimers;
    }

    /**
     * The calendars from today to @param offset days ahead, one per type.
     */
    private StoreScheduleData[] getCalendars(Store store, int offset)
    {
        // Locale.US keeps the yyyyMMdd digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String from = format.format(calendar.getTime());
        // Calendar.add rolls over month and year ends; offset 0 makes to equal from, so only today
        // is asked for, and offset 6 puts to six days after from.
        calendar.add(Calendar.DATE, offset);
        String to = format.format(calendar.getTime());
        return RestaurantApi.getRestaurantCalendar(store.getStoreOrderId(), from, to);
    }

    @Override
    public StoreSchedule[] getStoreSchedules(Store store, int offset, DataSource ds)
    {
        // The calendars come from the server for every DataSource value.
        StoreScheduleData[] calendars = getCalendars(store, offset);
        StoreSchedule[] schedules = new StoreSchedule[calendars.length];
        for (int i = 0; i < calendars.length; i++)
        {
            // Each schedule is tagged with getStoreId although the request used getStoreOrderId;
            // output order follows the response.
            schedules[i] = calendars[i].toStoreSchedule(store.getStoreId());
        }
        return schedules;
    }

    @Override
    public StoreSchedule getStoreScheduleFor(Store store, String calendar, int offset, DataSource datasource)
        throws CalendarNotFound
    {
        for (StoreScheduleData data : getCalendars(store, offset))
        {
            // The first calendar whose type equals the name exactly, case included, wins.
            if (data.type.equals(calendar))
            {
                return data.toStoreSchedule(store.getStoreId());
            }
        }
        // Reached when nothing matched, including an empty response.
        throw new CalendarNotFound();
    }

    /**
     * Removes every cached store.
     */
    @Override
    public void release()
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // After this, CachedData lookups return empty lists or null until a server call fills the
        // cache again.
        realm.where(RealmStore.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
