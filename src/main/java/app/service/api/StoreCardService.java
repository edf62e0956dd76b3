package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import app.order.DataSource;

import java.util.List;

/**
 * storeId is a String here, while StoreService.getStoreById takes a long.
 */
public interface StoreCardService extends Service {

    /**
     * Gets the store value cards.
     *
     * @return a list of StoreValueCards
     */
    List<StoreValueCard> getStoreCards(DataSource dataSource, String storeId);
}
