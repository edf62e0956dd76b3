package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Errors.CalendarNotFound;
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import app.order.DataSource;

import java.util.List;

import org.json.JSONException;

public interface StoreService extends Service {

    /**
     * Gets the list of stores.
     */
    List<Store> getStores(DataSource ds);

    /**
     * Gets the stores near the given location.
     */
    List<Store> getNearbyStores(double lat, double lon, double radiusInMiles, DataSource ds);

    /**
     * Sets the given store as the user's selected store.
     */
    void selectStore(Store store);

    /**
     * Updates a store's details based on the given store values.
     */
    void updateStore(Store store) throws JSONException;

    /**
     * Gets the Store object that matches the order.
     */
    Store getStoreForRecentOrder(RecentOrder order, DataSource ds);

    /**
     * Resolves the store for a favorite the same way getStoreForRecentOrder does for a recent
     * order.
     */
    Store getStoreForFavorite(FavoriteOrder favOrder, DataSource ds);

    /**
     * Looks up by a numeric id, while getStoreByNumber takes a String store number.
     */
    Store getStoreById(long id, DataSource ds);

    List<Store> getAllStores(DataSource ds);

    /**
     * Gets the store for the store number.
     */
    Store getStoreByNumber(String storeNumber, DataSource ds);

    /**
     * Gets the list of disclaimers for the store.
     */
    List<Disclaimer> getDisclaimers(Store store);

    /**
     * Gets the list of StoreSchedules of the store, from the given day offset.
     */
    StoreSchedule[] getStoreSchedules(Store store, int offset, DataSource ds);

    /**
     * Gets the store schedule for a particular day and calendar.
     */
    StoreSchedule getStoreScheduleFor(Store store, String calendar, int offset, DataSource datasource) throws CalendarNotFound;



}
