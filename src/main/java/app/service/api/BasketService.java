/*
 * Declares basket operations. Most take a Basket and return the resulting Basket. Placement and
 * payment return a RecentOrder. Lookups return the basket's delivery location, billing schemes and
 * cards. Further methods create, reset or transfer baskets for a Store, or rebuild one from a
 * recent or favorite order.
 */
package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.DeliveryLocation;
import com.seltatix.olosdk.Exception.OloException;

import app.order.FulfillmentType;

import java.util.List;

import org.json.JSONException;

public interface BasketService extends Service {
    /**
     * Each order-producing method declares DrabeLioException and JSONException, so callers must
     * handle both kinds of failure.
     */
    RecentOrder placeOrderWithCard(Basket basket, CreditCard card, CustomerProfile profile) throws DrabeLioException, JSONException;

    /**
     * Takes a list of store value cards together with a single credit card for one order.
     */
    RecentOrder payWithCards(Basket basket, List<StoreValueCard> giftCards, CreditCard creditCard, CustomerProfile customerProfile) throws DrabeLioException, JSONException;

    Basket addProduct(Basket basket, BasketProduct product);

    Basket updateProductQuantity(Basket basket, BasketProduct product, int amount);

    /**
     * Works on an item already in the basket, replacing its quantity, modifiers and notes.
     * addProductToBasket instead starts from a catalogue Product.
     */
    Basket updateProductModifiers(Basket basket, BasketProduct product, int amount, List<ProductModifierSelected> modifiers, String note, String name_note);

    Basket addProductToBasket(Basket basket, Product product, int amount, List<ProductModifierSelected> modifiers, String note, String name_note);

    Basket applyReward(Basket basket, LoyaltyReward reward);

    Basket applyTip(Basket basket, double amount);

    /**
     * Attempts to place the given basket.
     *
     * @return a RecentOrder with the order details.
     */
    RecentOrder placeOrder(Basket basket, CustomerProfile profile) throws DrabeLioException, JSONException;

    RecentOrder createRecentOrder(Basket basket) throws DrabeLioException, JSONException;

    Basket setFulfillmentType(Basket basket, FulfillmentType type);

    Basket setOrderOptions(Basket basket, DeliveryLocation options);

    /**
     * Only setTimeWanted and setCustomField among the setters declare checked exceptions;
     * setCustomField is the only method here that declares OloException.
     */
    Basket setTimeWanted(Basket basket, BasketTimeWanted timeType) throws JSONException;

    Basket setCustomField(Basket basket, BasketCustomField customField) throws OloException, JSONException;

    Basket clearBasket(Basket basket);

    Basket resetBasket(Basket oldBasket);

    Basket reorder(RecentOrder recentOrder) throws DrabeLioException, JSONException;

    Basket createFromFavorite(FavoriteOrder favoriteOrder) throws DrabeLioException, JSONException;

    Basket applyOrderOptions(Basket basket, DeliveryLocation options);

    DeliveryLocation getDeliveryLocation(Basket basket);

    List<BillingScheme> getBillingSchemes(Basket basket);

    List<StoreValueCard> getStoreValueCards(Basket basket);

    /**
     * Gets a list of user credit cards for online payment.
     */
    List<CreditCard> getCreditCards(Basket basket);

    /**
     * Returns a StoreValueCard rather than a Basket, unlike the other apply methods.
     */
    StoreValueCard applyStoreValueCard(Basket basket, StoreValueCard storeValueCard);

    Basket validateBasket(Basket basket);

    /**
     * The phone number belongs to the service itself, not to any Basket argument.
     */
    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    BasketTransfer getBasketTransfer(Basket basket, Store store);

    /**
     * Both this and createBasketForStore build a basket from a Store alone, with no existing
     * basket passed in.
     */
    Basket resetBasketForStore(Store store);

    Basket createBasketForStore(Store store);

    Basket setNote(Basket basket, String note);
}
