/*
 * Wraps a RecentOrderService behind a process-wide singleton, and most methods forward straight to
 * it. createBasketFromOrder also publishes the new basket into BasketManager, so BasketManager
 * must be initialized before it is called. initialize must run before getInstance returns anything
 * but null.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.order.DataSource;
import app.order.EventType2;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.service.api.RecentOrderService;
import logging.Logger;

import java.util.List;

import org.json.JSONException;

public class OrderManager {
    private static OrderManager instance;
    private RecentOrderService dataSource;

    private OrderManager(RecentOrderService dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Only the first call takes effect; later calls log a warning and keep the first service.
     */
    public static void initialize(RecentOrderService dataSource) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }

        instance = new OrderManager(dataSource);
    }

    public static OrderManager getInstance() {
        return instance;
    }


    public FavoriteOrder getFavoriteOrder(RecentOrder order, String favoriteName) throws DrabeLioException, JSONException {
        return dataSource.createFavoriteFromRecent(order, favoriteName);
    }

    public FavoriteOrder findFavoriteOrder(String previousUuid, String favoriteName) throws JSONException {
        return dataSource.createFavoriteOrder(previousUuid, favoriteName);
    }

    public void setOrderStore(RecentOrder order, Store storeWithStoreNumber) {
        dataSource.setStoreForOrder(order, storeWithStoreNumber);
    }

    public RecentOrder cancelOrder(RecentOrder recentOrder) {
        return dataSource.cancelRecentOrder(recentOrder);
    }

    /**
     * Replaces any basket BasketManager holds through setBasket, so no fields carry over from it,
     * and then records BasketCreated.
     */
    public Basket createBasketFromOrder(RecentOrder recentOrder) throws DrabeLioException {
        Basket basket = dataSource.getBasketFromRecentOrder(recentOrder);
        BasketManager.getInstance().setBasket(basket);
        Analytics.track(AppContextHolder.context, EventType2.BasketCreated);
        return basket;
    }

    /**
     * The parameter shadows the field, so this.dataSource is the service and dataSource is the
     * requested DataSource.
     */
    public List<FavoriteOrder> getFavoriteOrders(DataSource dataSource) {
        return this.dataSource.getFavoriteOrders(dataSource);
    }

    public List<RecentOrder> getRecentOrders(DataSource dataSource) {
        // The shorter form always asks for the filtered list.
        return getRecentOrdersFiltered(dataSource, true);
    }

    public List<RecentOrder> getRecentOrdersFiltered(DataSource dataSource, boolean filtered) {
        return this.dataSource.getRecentOrders(dataSource, filtered);
    }

    public void saveFavoriteOrder(FavoriteOrder favoriteOrder) {
        dataSource.deleteFavoriteOrder(favoriteOrder);
    }

    /**
     * Releases the underlying service.
     */
    public void clearOrders() {
        dataSource.release();
    }

}
