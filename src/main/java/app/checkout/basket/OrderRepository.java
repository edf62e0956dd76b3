/*
 * Handles recent and favorite orders: it calls the remote order, user, basket and favorites APIs,
 * attaches a Store to each order and mirrors the results into the default Realm. Reads with
 * DataSource.CachedData come straight from Realm, and stores are joined by storeId. Any other
 * source fetches remotely, resolves stores through StoreManager, then rewrites the cache and
 * tracks an analytics event. Each method that uses Realm opens the default instance and closes it
 * before returning, and does its writes inside a single transaction. Remote calls authenticate
 * with the session token for the channel that getOrderChannel names.
 */
package app.checkout.basket;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.FavoriteOrderEntity;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmOrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmRecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmStore;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmStoreLabel;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;
import app.drabelio.manager.SessionManager;
import app.drabelio.manager.StoreManager;
import app.service.api.RecentOrderService;
import app.order.DataSource;
import app.order.EventType2;
import app.sdk.olo.DateParser;
import app.olo.api.BasketApi;
import app.olo.api.FavoritesApi;
import app.olo.api.OrderApi;
import app.olo.api.UserApi;
import app.json.FavoriteOrderData;
import app.json.Order2;
import app.json.OrderSummary;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderRepository implements RecentOrderService {


    /**
     * Builds favorites from cached entities and attaches the cached store with the same storeId,
     * or leaves store unset when none is cached. The blocking toList finishes every conversion
     * before realm.close(), because Realm-managed objects cannot be read after their instance
     * closes. toList emits one list even for zero entities, so the result is an empty list rather
     * than null.
     */
    private List<FavoriteOrder> loadFavoriteOrdersFromCache() {
        final Realm realm = Realm.getDefaultInstance();
        List<FavoriteOrder> favorites = Observable.from(realm.where(FavoriteOrderEntity.class)
                .findAll())
                .map(new Func1<FavoriteOrderEntity, FavoriteOrder>() {
                    @Override
                    public FavoriteOrder call(FavoriteOrderEntity o) {
                        FavoriteOrder favorite = o.toFavoriteOrder();
                        RealmQuery<RealmStore> storeQuery = realm.where(RealmStore.class);
                        storeQuery.equalTo("storeId", o.getStoreId());
                        RealmStore store = storeQuery.findFirst();
                        if (store != null) {
                            favorite.store = store.toStore();
                        }

                        return favorite;
                    }
                })
                .toList().toBlocking().singleOrDefault(new ArrayList<FavoriteOrder>());
        realm.close();
        return favorites;
    }

    /**
     * Same cache join as the favorites loader, for recent orders; the result is unsorted, in
     * Realm's result order.
     */
    private List<RecentOrder> loadRecentOrdersFromCache() {
        final Realm realm = Realm.getDefaultInstance();
        List<RecentOrder> recentOrders = Observable.from(realm.where(RealmRecentOrder.class).findAll()).map(new Func1<RealmRecentOrder, RecentOrder>() {
            @Override
            public RecentOrder call(RealmRecentOrder o) {
                RecentOrder recentOrder = o.toRecentOrder();
                RealmQuery<RealmStore> storeQuery = realm.where(RealmStore.class);
                storeQuery.equalTo("storeId", o.getStoreId());
                RealmStore store = storeQuery.findFirst();
                if (store != null) {
                    recentOrder.store = store.toStore();
                }

                return recentOrder;
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<RecentOrder>());
        realm.close();
        return recentOrders;
    }

    /**
     * Linear scan that returns the first recent order whose orderRef equals the summary id, or
     * null. getRecentOrders uses it to skip manual-fire orders already present.
     */
    private RecentOrder findMatchingOrder(ArrayList<RecentOrder> list, OrderSummary orderSummary) {
        // find matching order
        for (RecentOrder order : list) {
            if (order.orderRef.equals(orderSummary.id))
                return order;
        }
        return null;
    }

    /**
     * Cancels remotely and converts the server's reply. setStoreForOrder then keeps any store the
     * conversion set, or else takes the original order's store. It also upserts the order into
     * Realm and tracks OrdersUpdated, so one cancel records both OrdersUpdated and OrderCancelled.
     */
    @Override
    public RecentOrder cancelRecentOrder(RecentOrder recentOrder) {
        Order2 order = OrderApi.cancelOrder(recentOrder.orderId);
        RecentOrder result = order.toRecentOrder();

        setStoreForOrder(result, recentOrder.store);

        Analytics.track(AppContextHolder.context, EventType2.OrderCancelled);
        return result;
    }

    /**
     * The store must already be cached. Otherwise DrabeLioException is thrown before any network
     * call.
     */
    @Override
    public Basket getBasketFromRecentOrder(RecentOrder basketForOrder) throws DrabeLioException {
        Store store = StoreManager.getInstance().getStoreForRecent(basketForOrder, DataSource.CachedData);
        if (store == null) {
            throw new DrabeLioException("Store not found.");
        }
        // The store comes from the cache, but its disclaimers are requested with OriginalData.
        store.applyDisclaimers(StoreManager.getInstance().getDisclaimers(store, DataSource.OriginalData));

        // The returned categories are not used; the call only runs before the basket is built.
        MenuCache.getInstance().getCategories(store);

        // This Order2 only carries the id passed to editOrder; the basket is built from the edited
        // order together with the cached store.
        Order2 order = new Order2();
        order.orderId = basketForOrder.orderId;
        app.json.Order recentOrder = OrderApi.editOrder(order.orderId);
        return recentOrder.toBasket(store, null);
    }


    /**
     * Channel key passed to SessionManager for every token lookup in this class.
     */
    public String getOrderChannel() {
        return "olo";
    }


    /**
     * Defaults to merging manual-fire orders into the result.
     */
    public List<RecentOrder> getRecentOrders(DataSource dataSource) {
        return getRecentOrders(dataSource, true);
    }

    @Override
    public List<RecentOrder> getRecentOrders(DataSource dataSource, boolean includeManualFireOrders) {
        // The cached path returns before any network call, sort, cache write or analytics event.
        if (dataSource == DataSource.CachedData) {
            return loadRecentOrdersFromCache();
        }


        String token = SessionManager.getInstance().getToken(getOrderChannel());
        Order2[] orders = UserApi.getRecentOrders(token);

        ArrayList<RecentOrder> result = new ArrayList<>();
        // Declared outside the loop so the last resolved store stays available to the manual-fire
        // branch below.
        Store store=null;

        // convert to RecentOrders and try to load store
        for (Order2 o : orders) {
            RecentOrder thisOrder = o.toRecentOrder();

            try {
                // Tries the cache first and falls back to OriginalData. An order whose store is
                // still null, or whose lookup throws, is logged or skipped and left out of the
                // result.
                store = StoreManager.getInstance().getStoreForRecent(thisOrder, DataSource.CachedData);
                if (store == null) {
                    store = StoreManager.getInstance().getStoreForRecent(thisOrder, DataSource.OriginalData);
                }
                if(store !=null){
                    thisOrder.store = store;
                    result.add(thisOrder);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        // Manual-fire orders come from a separate summary call and are fetched in full only when
        // no recent order matches them.
        if(includeManualFireOrders){
            // get all mfo orders
            OrderSummary[] mfoOrders = UserApi.getManualFireOrders(token);

            // load full details and add any that do not match existing orders
            for (OrderSummary m : mfoOrders) {
                // For example, if summary "A" already has a recent order with orderRef "A", it is
                // skipped, and an unmatched "B" is loaded through getOrderStatus.
                RecentOrder foundOrder = findMatchingOrder(result, m);
                if (foundOrder == null) {
                    try {
                        // MFO order is not in result set. Load it and add.
                        Order2 order = OrderApi.getOrderStatus(m.id);
                        // The store assigned next is whatever the first loop last set, and stays
                        // null when the user had no recent orders.
                        RecentOrder mfoOrder = order.toRecentOrder();

                        // we have to reuse old store
                        mfoOrder.store = store;
                        // put all MFO orders at the beginning of the list
                        result.add(0, mfoOrder);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }

        // Sorting before saving makes the cache hold the same newest-first order that the caller
        // receives.
        sortByDatePlacedDescending(result);
        saveRecentOrders(result);

        Analytics.track(AppContextHolder.context, EventType2.OrdersUpdated);
        return result;
    }

    /**
     * Descending comparator: r2 is compared against r1. With orders placed at 10:00 and 12:00,
     * compare returns a positive value for (10:00, 12:00), so the 12:00 order sorts first.
     */
    private void sortByDatePlacedDescending(ArrayList<RecentOrder> recentOrders) {
        Collections.sort(recentOrders, new Comparator<RecentOrder>() {
            @Override
            public int compare(RecentOrder r1, RecentOrder r2) {
                Date d1 = DateParser.parse(r1.timePlaced);
                Date d2 = DateParser.parse(r2.timePlaced);

                return d2.compareTo(d1);
            }
        });
    }

    /**
     * Replaces the whole recent-order cache: all RealmRecentOrder rows are deleted and the new
     * list is copied in. Then, for each order with a store, the labels of the cached store with
     * the same storeNumber are refreshed. Stores not already cached are not created here.
     */
    private void saveRecentOrders(List<RecentOrder> recentOrders) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RealmRecentOrder.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(Observable.from(recentOrders).
                map(new Func1<RecentOrder, RealmRecentOrder>() {
                    @Override
                    public RealmRecentOrder call(RecentOrder o) {
                        return new RealmRecentOrder(o);
                    }
                }).
                toList().toBlocking().singleOrDefault(new ArrayList<RealmRecentOrder>()));

        // Runs inside the transaction opened above, so copyToRealmOrUpdate on labels is allowed
        // and each store's label list is swapped for one built from the current label map.
        Observable.from(recentOrders)
                .forEach(new Action1<RecentOrder>() {
                    @Override
                    public void call(RecentOrder recentOrder) {
                        if (recentOrder.store != null) {
                            HashMap<String, String> storeDetails = recentOrder.store.getLabels();
                            if (storeDetails != null) {
                                RealmQuery<RealmStore> storeQuery = realm.where(RealmStore.class);
                                storeQuery.equalTo("storeNumber", recentOrder.store.getStoreNumber());
                                RealmStore store = storeQuery.findFirst();
                                if (store != null) {
                                    // Labels are matched by key alone; a cached label takes the value
                                    // the store now reports.
                                    RealmList<RealmStoreLabel> storeLabels = new RealmList<>();
                                    for (String key : storeDetails.keySet()) {
                                        String value = storeDetails.get(key);
                                        storeLabels.add(realm.copyToRealmOrUpdate(new RealmStoreLabel(key, value)));
                                    }
                                    store.setLabels(storeLabels);
                                }
                            }
                        }
                    }
                });

        // One commit covers the delete, the insert and the label updates, so they are applied
        // together.
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Creates the favorite remotely and uses only the first element of the response. The store is
     * taken from the cache alone and may be null. The favorite is appended to the cache without
     * clearing it and linked to the current basket if one exists.
     */
    @Override
    public FavoriteOrder createFavoriteOrder(String orderRef, String orderName) throws JSONException {
        String token = SessionManager.getInstance().getToken(getOrderChannel());
        FavoriteOrderData[] fors = FavoritesApi.createFavorite(orderRef, orderName, token);
        FavoriteOrder result = fors[0].toFavoriteOrder();
        result.store = StoreManager.getInstance().getStoreForFavorite(result, DataSource.CachedData);

        ArrayList<FavoriteOrder> list = new ArrayList<>();
        list.add(result);
        saveFavoriteOrders(list, false);

        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            basket.favoriteOrder = result;
        }
        Analytics.track(AppContextHolder.context, EventType2.OrdersUpdated);
        return result;
    }

    @Override
    public List<FavoriteOrder> getFavoriteOrders(final DataSource dataSource) {
        if (dataSource == DataSource.CachedData) {
            return loadFavoriteOrdersFromCache();
        }
        String token = SessionManager.getInstance().getToken(getOrderChannel());
        List<FavoriteOrder> list = Observable.from(FavoritesApi.getFavorites(token))
                .map(new Func1<FavoriteOrderData, FavoriteOrder>() {
                    @Override
                    public FavoriteOrder call(FavoriteOrderData o) {
                        FavoriteOrder favoriteOrder = o.toFavoriteOrder();
                        try {
                            favoriteOrder.store = StoreManager.getInstance().getStoreForFavorite(favoriteOrder, dataSource);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return favoriteOrder;
                    }
                })
                .toList().toBlocking().singleOrDefault(new ArrayList<FavoriteOrder>());

        saveFavoriteOrders(list, true);
        Analytics.track(AppContextHolder.context, EventType2.OrdersUpdated);
        return list;
    }

    /**
     * Fills in the store only when the order has none, then upserts the order by its Realm primary
     * key with copyToRealmOrUpdate, leaving other cached orders untouched.
     */
    @Override
    public void setStoreForOrder(RecentOrder order, Store store) {
        if (order.store == null) {
            order.store = store;
        }
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new RealmRecentOrder(order));
        realm.commitTransaction();
        realm.close();

        Analytics.track(AppContextHolder.context, EventType2.OrdersUpdated);
    }

    /**
     * Checks that the store is cached before any network call and throws DrabeLioException if it is
     * not.
     */
    @Override
    public FavoriteOrder createFavoriteFromRecent(RecentOrder recentOrder, String orderName) throws DrabeLioException, JSONException {
        Store store = StoreManager.getInstance().getStoreForRecent(recentOrder, DataSource.CachedData);
        if (store == null) {
            throw new DrabeLioException("Store not found.");
        }

        // create a basket from the recent order and favorite it
        Order2 order = new Order2();
        // Only orderId is sent. The server builds a new basket from that order, and the basket's
        // id becomes the orderRef passed to createFavoriteOrder, which does the remote save, the
        // cache append and the basket link.
        order.orderId = recentOrder.orderId;

        String token = SessionManager.getInstance().getToken(getOrderChannel());
        return createFavoriteOrder(BasketApi.createBasketFromOrder(order, token).getId(), orderName);
    }

    @Override
    public void deleteFavoriteOrder(FavoriteOrder favoriteOrder) {
        String token = SessionManager.getInstance().getToken(getOrderChannel());
        FavoritesApi.deleteFavorite(favoriteOrder.favoriteOrderId, token);

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<FavoriteOrderEntity> query = realm.where(FavoriteOrderEntity.class);
        query.equalTo("favoriteOrderId", favoriteOrder.favoriteOrderId);
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();

        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null && basket.favoriteOrder != null && basket.favoriteOrder.equals(favoriteOrder)) {
            basket.favoriteOrder = null;
        }

        Analytics.track(AppContextHolder.context, EventType2.OrdersUpdated);
    }

    /**
     * With clear=true the list replaces all cached favorites; with clear=false it is added to the
     * existing ones. Deletion and insertion share one transaction.
     */
    private void saveFavoriteOrders(List<FavoriteOrder> list, boolean clear) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (clear) {
            realm.where(FavoriteOrderEntity.class).findAll().deleteAllFromRealm();
        }
        realm.copyToRealm(Observable.from(list)
                .map(new Func1<FavoriteOrder, FavoriteOrderEntity>() {
                    @Override
                    public FavoriteOrderEntity call(FavoriteOrder favoriteOrder) {
                        return new FavoriteOrderEntity(favoriteOrder);
                    }
                })
                .toList().toBlocking().singleOrDefault(new ArrayList<FavoriteOrderEntity>()));
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void release() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(FavoriteOrderEntity.class).findAll().deleteAllFromRealm();
        realm.where(RealmRecentOrder.class).findAll().deleteAllFromRealm();
        realm.where(RealmOrderProduct.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
