/*
 * Keeps a Realm copy of the user's stored-value cards. getStoreCards either reads that copy, or
 * fetches billing accounts from UserApi, keeps those whose account type equals the requested type,
 * replaces the whole copy with them and sends a CardsUpdated analytics event. Which UserApi call
 * is used depends on whether BasketManager holds a basket. Every Realm use opens the default
 * instance and closes it within the same method.
 */
package app.checkout.basket;

import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmStoreValueCard;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.SessionManager;
import app.service.api.StoreCardService;
import app.order.EventType2;
import app.order.DataSource;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.olo.api.UserApi;
import app.json.PaymentCard;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GiftCardStore implements StoreCardService
{
    public String getChannelName()
    {
        return "olo";
    }

    /**
     * Cards come back newest first by createdAt. toBlocking runs the whole mapping before
     * realm.close, because Realm results cannot be read once the instance is closed.
     */
    private List<StoreValueCard> loadCachedGiftCards()
    {
        Realm realm = Realm.getDefaultInstance();
        Observable<RealmStoreValueCard> rwd = Observable
            .from(realm.where(RealmStoreValueCard.class).findAll().sort("createdAt", Sort.DESCENDING));
        List<StoreValueCard> cards = rwd
            .map(new rx.functions.Func1<RealmStoreValueCard, StoreValueCard>()
            {
                @Override
                public StoreValueCard call(RealmStoreValueCard realmStoreValueCard)
                {
                    return realmStoreValueCard.storeValueCard();
                }
            })
            .toList().toBlocking().single();
        realm.close();

        return cards;
    }

    /**
     * The cards are converted before the transaction starts. When deleteOld is true, deleting the
     * old rows and writing the new ones happen in one transaction, so other readers never see the
     * table empty in between.
     */
    private void saveGiftCards(List<StoreValueCard> cards, boolean deleteOld)
    {
        final List<RealmStoreValueCard> realmCards = Observable.from(cards).
            map(new rx.functions.Func1<StoreValueCard, RealmStoreValueCard>()
            {
                @Override
                public RealmStoreValueCard call(StoreValueCard storeValueCard)
                {
                    return new RealmStoreValueCard(storeValueCard);
                }
            }).toList().toBlocking().single();


        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (deleteOld)
        {
            realm.where(RealmStoreValueCard.class).findAll().deleteAllFromRealm();
        }
        realm.copyToRealm(realmCards);
        realm.commitTransaction();
        realm.close();
    }


    @Override
    public List<StoreValueCard> getStoreCards(DataSource dataSource, String storeValueType)
    {
        // Cached reads go straight to Realm without any network call, and they neither rewrite the
        // copy nor send the analytics event.
        if (dataSource == DataSource.CachedData)
        {
            return loadCachedGiftCards();
        }
        List<StoreValueCard> cards = new ArrayList<>();
        Basket basket = BasketManager.getInstance().getBasket();
        // With a current basket the accounts are fetched for that basket; without one the user's
        // saved accounts are fetched.
        if (basket != null)
        {
            PaymentCard[] paymentCards =
                UserApi.getBillingAccounts(SessionManager.getInstance().getToken(getChannelName()), basket.basketId);
            for (PaymentCard paymentCard : paymentCards)
            {
                // Accounts with an empty type are skipped. A null storeValueType matches no
                // account, so the result is an empty list.
                if (!TextUtils.isEmpty(paymentCard.getAccountType()))
                {
                    if (storeValueType != null && storeValueType.equals(paymentCard.getAccountType()))
                    {
                        cards.add(paymentCard.toStoreValueCard());
                    }
                }
            }
        }
        else
        {
            PaymentCard[] paymentCards =
                UserApi.getSavedBillingAccounts(SessionManager.getInstance().getToken(getChannelName()));
            for (PaymentCard paymentCard : paymentCards)
            {
                if (!TextUtils.isEmpty(paymentCard.getAccountType()))
                {
                    if (storeValueType != null && storeValueType.equals(paymentCard.getAccountType()))
                    {
                        cards.add(paymentCard.toStoreValueCard());
                    }
                }
            }
        }
        // The copy is replaced even when the list is empty, so a fetch that finds no matching
        // cards clears the cache.
        saveGiftCards(cards, true);
        Analytics.track(AppContextHolder.context, EventType2.CardsUpdated);
        return cards;
    }

    @Override
    public void release()
    {
        // Deletes every cached card in one transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RealmStoreValueCard.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
