package app.checkout.basket;

import com.seltatix.DrabeLioCoreSDK.Models.PlaceholderModel;

import app.service.api.LoyaltyService;
import app.order.EventType2;
import app.order.DataSource;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.olo.api.RestaurantApi;

/**
 * Refreshes the stored restaurant data unless cached data is requested.
 */
public class MetaDataSync implements LoyaltyService
{

    /**
     * Always returns null. Only the refresh of stored restaurants and the analytics event matter,
     * and both are skipped for cached data.
     */
    @Override
    public PlaceholderModel fetchLoyaltyData(DataSource dataSource)
    {
        if (dataSource == DataSource.CachedData)
        {
            return null;
        }

        StoreRepository.saveStores(RestaurantApi.getRestaurants());

        Analytics.track(AppContextHolder.context, EventType2.MetaDataUpdated);

        return null;
    }

    /**
     * Keeps nothing of its own: the stored restaurants are released by the store service.
     */
    @Override
    public void release()
    {
    }
}
