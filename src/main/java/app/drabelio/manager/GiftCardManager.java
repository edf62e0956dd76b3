/*
 * Keeps one process-wide pairing of an account id and a StoreCardService. Callers load that
 * account's stored-value cards from a chosen data source and drop them through clearCards, which
 * SessionManager calls when a user logs out.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import app.order.DataSource;
import app.service.api.StoreCardService;

import java.util.List;

import timber.log.Timber;

public class GiftCardManager {
    private static GiftCardManager instance;
    private final String accountId;
    private StoreCardService cardStore;

    private GiftCardManager(String accountId, StoreCardService cardStore) {
        this.accountId = accountId;
        this.cardStore = cardStore;
    }

    /**
     * Only the first call takes effect; later calls log a warning and keep the existing account
     * and service. getInstance returns null until this has run.
     */
    public static void initialize(String accountId, StoreCardService cardStore) {
        if (instance != null) {
            Timber.w("Instance is already initialized");
            return;
        }
        instance = new GiftCardManager(accountId, cardStore);
    }

    public static GiftCardManager getInstance() {
        return instance;
    }

    public List<StoreValueCard> getStoreValueCards(DataSource dataSource) {
        return cardStore.getStoreCards(dataSource,accountId);
    }

    public void clearCards() {
        cardStore.release();
    }
}
