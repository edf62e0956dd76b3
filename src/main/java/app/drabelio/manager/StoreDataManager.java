/*
 * Wraps a LoyaltyService behind a process-wide singleton. initialize stores the service once, and
 * getStoreConfig forwards the requested DataSource to fetchLoyaltyData.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.PlaceholderModel;

import app.order.DataSource;
import app.service.api.LoyaltyService;
import logging.Logger;

public class StoreDataManager {
    private static StoreDataManager instance;

    private LoyaltyService dataSource;

    private StoreDataManager(LoyaltyService dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Later calls only log a warning and keep the first service; getInstance returns null until
     * this runs.
     */
    public static void initialize(LoyaltyService dataSource) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }

        instance = new StoreDataManager(dataSource);
    }

    public static StoreDataManager getInstance() {
        return instance;
    }

    public PlaceholderModel getStoreConfig(DataSource dataSource)
    {
        return this.dataSource.fetchLoyaltyData(dataSource);
    }
}
