/*
 * Keeps the current basket in a BehaviorSubject and routes every basket change through a
 * BasketService. A typical change reads the held basket with requireBasket and passes it to the
 * service, then publishes the returned basket through saveBasket and records an Analytics event.
 * The checkout methods place the order and then publish null, so observers see that no basket is
 * held. initialize must run before getInstance returns anything but null.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.DeliveryLocation;
import com.seltatix.olosdk.Exception.OloException;

import app.order.DataSource;
import app.order.EventType2;
import app.order.FulfillmentType;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.service.api.BasketService;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;

import rx.subjects.BehaviorSubject;

public class BasketManager {
    private static BasketManager instance;
    /**
     * The subject replays the latest basket to each new subscriber, and a null value means no
     * basket is held.
     */
    private BehaviorSubject<Basket> basketHolder = BehaviorSubject.create();
    private BasketService basketService;

    private BasketManager(BasketService basketService) {
        this.basketService = basketService;
    }

    public static BasketManager getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect; later calls log a warning and keep the first service.
     */
    public static void initialize(BasketService basketService) {
        if (instance != null) {
            logging.Logger.warn("Instance is already initialized");
            return;
        }

        instance = new BasketManager(basketService);
    }

    @SneakyThrows
    private Basket requireBasket() {
        if (basketHolder.getValue() == null) {
            throw new DrabeLioException("Could not find a basket");
        }
        return basketHolder.getValue();
    }

    public void setTimeWanted(BasketTimeWanted timeWanted) throws JSONException {
        Basket basket = requireBasket();
        saveBasket(basketService.setTimeWanted(basket, timeWanted));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void clearBasket() {
        Basket basket = requireBasket();
        saveBasket(basketService.validateBasket(basket));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void setTip(double tipPercentage) {
        Basket basket = requireBasket();
        saveBasket(basketService.applyTip(basket, tipPercentage));
    }

    /**
     * The basket is cleared only after the service returns an order, so a failed checkout leaves
     * the basket in place and records no BasketSubmitted event.
     */
    public RecentOrder checkout() throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder order = basketService.createRecentOrder(basket);
        setBasket(null);
        Analytics.track(AppContextHolder.context, EventType2.BasketSubmitted);
        return order;
    }

    public RecentOrder checkoutWithCard(CreditCard creditCard, CustomerProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder order = basketService.placeOrderWithCard(basket, creditCard, profile);
        setBasket(null);
        Analytics.track(AppContextHolder.context, EventType2.BasketSubmitted);
        return order;
    }

    public RecentOrder checkoutWithPayment(CustomerProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder order = basketService.placeOrder(basket, profile);
        // Publishing null straight to the subject does the same as setBasket(null) in the other
        // checkout methods.
        basketHolder.onNext(null);
        Analytics.track(AppContextHolder.context, EventType2.BasketSubmitted);
        return order;
    }

    public RecentOrder checkoutWithStoreValueCards(List<StoreValueCard> storeValueCards, CreditCard creditCard, CustomerProfile profile) throws DrabeLioException, JSONException {
        Basket basket = requireBasket();
        RecentOrder order = basketService.payWithCards(basket, storeValueCards, creditCard, profile);
        setBasket(null);
        Analytics.track(AppContextHolder.context, EventType2.BasketSubmitted);
        return order;
    }

    /**
     * The secondary store is set before the basket moves. The service's transfer basket then
     * replaces the held one as is, and the entries it could not carry over are returned.
     */
    public String[] changeStore(Store store) {
        Basket basket = requireBasket();
        StoreManager.getInstance().withSecondaryStore(store, DataSource.OriginalData);
        BasketTransfer basketTransfer = basketService.getBasketTransfer(basket, store);
        setBasket(basketTransfer.basket);
        Analytics.track(AppContextHolder.context, EventType2.BasketStoreChanged);
        return basketTransfer.itemsNotTransferred;
    }


    /**
     * With a basket already held, the new basket takes isDeliveryModeSelected and tipPercentage
     * from it, so those two fields outlast each service round trip. For example, a held tip of
     * 0.15 and a returned tip of 0 publish 0.15. The argument must be non-null in that branch.
     */
    public void saveBasket(Basket basket) {
        if (basketHolder.getValue() == null) {
            basketHolder.onNext(basket);
        } else {
            basket.isDeliveryModeSelected = basketHolder.getValue().isDeliveryModeSelected;
            basket.tipPercentage = basketHolder.getValue().tipPercentage;
            basketHolder.onNext(basket);
        }
    }

    public void updateProductModifiers(BasketProduct basketProduct, int quantity, List<ProductModifierSelected> productModifierSelecteds, String customizedName, String form) {
        Basket basket = requireBasket();
        saveBasket(basketService.updateProductModifiers(basket, basketProduct, quantity, productModifierSelecteds, customizedName, form));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void updateProductQuantity(BasketProduct basketProduct, int quantity) {
        Basket basket = requireBasket();
        saveBasket(basketService.updateProductQuantity(basket, basketProduct, quantity));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void clearDiscounts() {
        Basket basket = requireBasket();
        saveBasket(basketService.resetBasket(basket));
    }

    /**
     * The same as addProductWithModifiers with a null comment.
     */
    public void addProduct(Product product, int quantity, List<ProductModifierSelected> productModifierSelecteds, String customizedName) {
        addProductWithModifiers(product, quantity, productModifierSelecteds, customizedName, null);
    }

    public void addProductWithModifiers(Product product, int quantity, List<ProductModifierSelected> productModifierSelecteds, String customizedProductName, String comment) {
        Basket basket = requireBasket();
        saveBasket(basketService.addProductToBasket(basket, product, quantity, productModifierSelecteds, customizedProductName, comment));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void applyCoupon(String coupon) {
        Basket basket = requireBasket();
        saveBasket(basketService.setNote(basket, coupon));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void deleteBasket() {
        setBasket(null);
        Analytics.track(AppContextHolder.context, EventType2.BasketDeleted);
    }

    public List<BillingScheme> getBillingSchemes() {
        Basket basket = requireBasket();
        return basketService.getBillingSchemes(basket);
    }

    public Basket getBasket() {
        return basketHolder.getValue();
    }

    public List<CreditCard> getCreditCards() {
        Basket basket = requireBasket();
        return basketService.getCreditCards(basket);
    }

    public DeliveryLocation getDeliveryInfo() {
        Basket basket = requireBasket();
        return basketService.getDeliveryLocation(basket);
    }

    public StoreValueCard applyStoreValueCard(StoreValueCard storeValueCard) {
        Basket basket = requireBasket();
        return basketService.applyStoreValueCard(basket, storeValueCard);
    }

    public List<StoreValueCard> getStoreValueCards() {
        Basket basket = requireBasket();
        return basketService.getStoreValueCards(basket);
    }

    public String getPhoneNumber() {
        return basketService.getPhoneNumber();
    }

    /**
     * Replaces any held basket with a new one for the store, through setBasket, so no fields carry
     * over and no event is recorded.
     */
    public void setStore(Store store) {
        setBasket(basketService.createBasketForStore(store));
    }

    /**
     * Sets the secondary store first, then publishes the service's reset basket for that store.
     */
    public void resetStore(Store store) {
        StoreManager.getInstance().withSecondaryStore(store, DataSource.OriginalData);
        setBasket(basketService.resetBasketForStore(store));
    }

    /**
     * asObservable hides the subject, so subscribers can read baskets but cannot push them.
     */
    public rx.Observable<Basket> observeBasket() {
        return basketHolder.asObservable();
    }

    public void removeProduct(BasketProduct basketProduct) {
        Basket basket = requireBasket();
        saveBasket(basketService.addProduct(basket, basketProduct));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    /**
     * A null or empty list does nothing. Each product costs one service call, one save and one
     * BasketUpdated event, and the first failure stops the loop with the products before it
     * already handled.
     */
    public void removeProducts(List<BasketProduct> basketProducts) {
        if (basketProducts != null) {
            for (BasketProduct product : basketProducts) {
                removeProduct(product);
            }
        }
    }

    public void removeCoupon() {
        Basket basket = requireBasket();
        saveBasket(basketService.clearBasket(basket));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    /**
     * Clears the basket before releasing the service.
     */
    public void reset() {
        setBasket(null);
        basketService.release();
    }

    public void applyLoyaltyReward(LoyaltyReward loyaltyReward) {
        Basket basket = requireBasket();
        saveBasket(basketService.applyReward(basket, loyaltyReward));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    /**
     * Publishes the value unchanged, null included, and skips the field carry-over that saveBasket
     * applies.
     */
    public void setBasket(Basket basket) {
        this.basketHolder.onNext(basket);
    }

    public void setCustomField(BasketCustomField value) throws OloException, JSONException {
        Basket basket = requireBasket();
        saveBasket(basketService.setCustomField(basket, value));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void setFulfillmentType(FulfillmentType fulfillmentType) {
        Basket basket = requireBasket();
        saveBasket(basketService.setFulfillmentType(basket, fulfillmentType));
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    /**
     * The address must be non-null. Its phone number goes to the service only after the updated
     * basket is saved, so a failure in setOrderOptions leaves the stored number as it was.
     */
    public void setDeliveryAddress(DeliveryLocation  address) {
        Basket basket = requireBasket();
        saveBasket(basketService.setOrderOptions(basket, address));
        BasketManager.getInstance().storePhoneNumber(address.getPhoneNumber());
        Analytics.track(AppContextHolder.context, EventType2.BasketUpdated);
    }

    public void storePhoneNumber(String purePhoneNumber) {
        basketService.setPhoneNumber(purePhoneNumber);
    }

    public static boolean verbose = false;

}
