package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.order.DataSource;

import java.util.List;

import org.json.JSONException;

public interface RecentOrderService extends Service {
    /**
     * Gets a list of orders the user has recently placed.
     *
     * @param dataSource - the data source to retrieve the orders from.
     * @param clearCache - flag indicating whether the client should refresh the RecentOrders.
     * @return a list of RecentOrders objects
     */
    List<RecentOrder> getRecentOrders(DataSource dataSource, boolean clearCache);


    /**
     * Cancels a recent order.
     */
    RecentOrder cancelRecentOrder(RecentOrder order);

    /**
     * Sets the store for the order.
     */
    void setStoreForOrder(RecentOrder order, Store store);


    /**
     * Creates a basket from the recentOrder
     * @return the new Basket
     */
    Basket getBasketFromRecentOrder(RecentOrder order) throws DrabeLioException;

    /**
     * No order is passed, only a name and comment, so the source of the favorited items is not an
     * argument here.
     */
    FavoriteOrder createFavoriteOrder(String name, String comment) throws JSONException;

    /**
     * Gets a FavoriteOrder based on its recently ordered counter-part.
     *
     * @param order    the order to base the favorite off of.
     * @param nickname the nickname to give the order in the favorites list.
     * @return FavoriteOrder
     */
    FavoriteOrder createFavoriteFromRecent(RecentOrder order, String nickname) throws DrabeLioException, JSONException;

    /**
     * Gets the favorite orders.
     *
     * @param dataSource - the data source to retrieve the favorites from.
     * @return a list of FavoriteOrders
     */
    List<FavoriteOrder> getFavoriteOrders(DataSource dataSource);

    /**
     * Called to delete a favorite order.
     *
     * @param favOrder - the FavoriteOrder object to delete.
     */
    void deleteFavoriteOrder(FavoriteOrder favOrder);

}
