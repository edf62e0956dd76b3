/*
 * Turns basket and checkout requests from the BasketService interface into BasketApi calls, and
 * converts each reply back into an SDK Basket, mostly via toBasketKeepingFavorites with the basket
 * passed in. A basket is created for a store, from a saved favorite or from a past order; the
 * favorite and past-order paths first check that the store exists and is available, and each
 * creation path loads the store's disclaimers. Checkout builds either a PaymentOrderRequest for a
 * single payment or a BasketOrderRequest carrying a list of payments. Both go through private
 * submit helpers that start background refreshes of gift cards and recent orders. The only mutable
 * state is phoneNumber: setPhoneNumber sets it, each submit copies it into the request when it is
 * non-null, and release clears it.
 */
package app.checkout.basket;

import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;
import com.seltatix.DrabeLioCoreSDK.Models.BasketValidationResult;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.drabelio.common.CollectionUtils;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.DeliveryLocation;
import com.seltatix.olosdk.Exception.OloException;
import com.seltatix.olosdk.Exception.StoreNotAvailableException;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.GiftCardManager;
import app.drabelio.manager.MenuCache;
import app.drabelio.manager.OrderManager;
import app.drabelio.manager.SessionManager;
import app.drabelio.manager.StoreManager;
import app.service.api.BasketService;
import app.core.TaskRunner;
import app.order.DataSource;
import app.order.FulfillmentType;
import app.realm.migration.MoneyUtils;
import app.olo.api.BasketApi;
import app.olo.api.UserApi;
import app.json.BasketModifier;
import app.json.BasketOrderRequest;
import app.json.BillingField;
import app.json.CustomField;
import app.json.DeliveryAddress;
import app.json.FavoriteOrderData;
import app.json.ManualFireTime;
import app.json.BillingScheme2;
import app.json.Order;
import app.json.PaymentCard;
import app.json.PaymentOrderRequest;
import app.json.PaymentRequest;
import app.json.ProductRequest;
import app.platform.olo.json.ReorderRequest;
import app.json.StoreValueBalance;
import app.json.ValidationResponse;

import kotlin.Pair;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Basket and checkout operations backed by the Olo API.
 */
public class BasketOrderManager implements BasketService
{

    /**
     * Stays null until setPhoneNumber is called. While it is non-null it replaces the phone number
     * on every order submitted through submitOrderRequest or submitPaymentOrder.
     */
    private String phoneNumber;

    public BasketOrderManager(String phone)
    {
    }

    public BasketOrderManager()
    {
        this("Rewards");
    }

    /**
     * This is the key passed to SessionManager.getToken for each user token this class sends, and
     * for the deletions done in refreshBasketPayments.
     */
    public String getChannelName()
    {
        return "olo";
    }

    /**
     * A null access_token is how createBasketForStore asks for a basket not bound to a signed-in
     * user; resetBasketForStore passes the session token instead.
     */
    private Basket buildBasket(Store store, String access_token)
    {
        //load disclaimers into store objects
        store.applyDisclaimers(StoreManager.getInstance().getDisclaimers(store, DataSource.OriginalData));
        // toBasket receives no favorite here because a basket created for a bare store has none.
        // createBasketFromFavorite passes its favorite instead.
        return BasketApi.createBasket(store.getStoreOrderId(), access_token).toBasket(store, null);
    }

    /**
     * Looks up the basket's billing scheme for the given account type and deletes each saved
     * account in it from the user's profile. The lookup and each deletion run as separate
     * background tasks, so the caller returns before any of them finish. Its only caller passes
     * "giftcard", and only when asked to.
     */
    private void refreshBasketPayments(final Basket basket, final String accountType)
    {
        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
        {
            @Override
            public void run()
            {
                BillingScheme2 billingScheme = BasketApi.findBillingScheme(basket.basketId, accountType);
                Observable.from(billingScheme.accounts).forEach(new rx.functions.Action1<PaymentCard>()
                {
                    @Override
                    public void call(final PaymentCard paymentCard)
                    {
                        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
                        {
                            @Override
                            public void run()
                            {
                                // The session token is read when each deletion task runs, not when
                                // the task is scheduled.
                                UserApi.deleteBillingAccount(SessionManager.getInstance().getToken(getChannelName()), paymentCard.getAccountId());
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Fails with DrabeLioException before any basket call when the favorite's store is missing or
     * unavailable.
     */
    private Basket createBasketFromFavorite(FavoriteOrder favorite, Boolean fullBasket)
        throws DrabeLioException, JSONException
    {
        // The store comes from OriginalData here. createBasketFromRecent resolves its store from
        // CachedData instead.
        Store store = StoreManager.getInstance().getStoreForFavorite(favorite, DataSource.OriginalData);
        checkStoreAvailable(store);
        store.applyDisclaimers(StoreManager.getInstance().getDisclaimers(store, DataSource.OriginalData));
        // The returned categories are not used. The call is made before the basket is created so
        // that the store's menu is requested first.
        MenuCache.getInstance().getCategories(store);
        FavoriteOrderData favoriteData = new FavoriteOrderData();
        favoriteData.id = favorite.favoriteOrderId;

        // fullBasket is passed straight to the API. The only public caller, createFromFavorite,
        // passes false.
        return BasketApi.createBasketFromFavorite(favoriteData,
                SessionManager.getInstance().getToken(getChannelName()), fullBasket).toBasket(store, favorite);
    }

    private Basket createBasketFromRecent(RecentOrder order, Boolean fullBasket)
        throws DrabeLioException, JSONException
    {
        Store store = StoreManager.getInstance().getStoreForRecent(order, DataSource.CachedData);
        checkStoreAvailable(store);

        store.applyDisclaimers(StoreManager.getInstance().getDisclaimers(store, DataSource.OriginalData));
        MenuCache.getInstance().getCategories(store);
        ReorderRequest reorder = new ReorderRequest();
        reorder.orderId = order.orderId;
        Basket basket = BasketApi.createBasketFromOrderIgnoringUnavailable(reorder,
                SessionManager.getInstance().getToken(getChannelName()), fullBasket).toBasket(store, null);

        // A reordered basket that still carries a tip, for example 2.50, costs a second round
        // trip: applyTip(basket, 0.00) sends a zero tip so the new order starts without the old
        // one. Baskets that disallow tips, or whose tip is already 0, skip that call.
        if (basket.allowsTip && (basket.tip > 0))
        {
            return applyTip(basket, 0.00);
        }

        return basket;
    }

    /**
     * Builds the flat modifier array sent for one product. Each selected modifier adds itself
     * under its modifierId, and its nested selections, from flattenModifiers, under their
     * choiceId. Because the map is keyed by id, a later entry with the same key replaces an
     * earlier one, so an id reached twice is sent once with the quantity of the last entry. The
     * array order follows HashMap iteration, not selection order.
     */
    private BasketModifier[] toModifierArray(List<ProductModifierSelected> productModifiers)
    {
        Map<Long, BasketModifier> modifierMap = new HashMap<>();

        for (ProductModifierSelected productModifier : productModifiers)
        {
            if (productModifier.productModifier.hasChildren())
            {
                List<BasketModifier> children = flattenModifiers(productModifier.productModifier.modifierCategories);
                modifierMap.putAll(CollectionUtils.toMapFromPairs(children, modifier -> new Pair<>(modifier.choiceId, modifier)));
            }

            modifierMap.put(productModifier.productModifier.modifierId, new BasketModifier(productModifier.productModifier.modifierId, productModifier.quantity, null));
        }

        BasketModifier[] basketModifiers = new BasketModifier[modifierMap.size()];
        return modifierMap.values().toArray(basketModifiers);
    }

    /**
     * Walks the tree depth-first and appends each selected modifier's descendants before the
     * modifier itself; for example, A with the child B yields [B, A]. Duplicates are kept here and
     * are only removed by the map in toModifierArray.
     */
    private List<BasketModifier> flattenModifiers(List<ProductModifierCategory> modifierCategories)
    {
        List<BasketModifier> flattened = new ArrayList<>();

        for (ProductModifierCategory productModifierCategory : modifierCategories)
        {
            List<ProductModifierSelected> productModifierSelectedList = productModifierCategory.getSelectedModifiers();
            for (ProductModifierSelected productModifier : productModifierSelectedList)
            {
                if (productModifier.productModifier.hasChildren())
                {
                    flattened.addAll(flattenModifiers(productModifier.productModifier.modifierCategories));
                }

                flattened.add(new BasketModifier(productModifier.productModifier.modifierId, productModifier.quantity, null));
            }
        }

        return flattened;
    }

    /**
     * Submits a multi-payment order, then starts two background refreshes, one for stored-value
     * cards and one for recent orders, which the returned order does not wait for. When
     * refreshBasketPayments is true it also schedules deletion of the basket's saved gift card
     * accounts. Finally it attaches the basket's store to the order.
     */
    private RecentOrder submitOrderRequest(final Basket basket, BasketOrderRequest orderRequest, boolean refreshBasketPayments)
        throws JSONException
    {
        if (phoneNumber != null)
        {
            orderRequest.phoneNumber = phoneNumber;
        }

        // If this call throws, nothing after it runs: no refresh is scheduled and no store is
        // attached to an order.
        RecentOrder order = BasketApi.submitMultiple(basket.basketId, orderRequest).toRecentOrder();

        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
        {
            @Override
            public void run()
            {
                GiftCardManager.getInstance().getStoreValueCards(DataSource.OriginalData);
            }
        });

        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
        {
            @Override
            public void run()
            {
                OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
            }
        });

        if(refreshBasketPayments){
            refreshBasketPayments(basket, "giftcard");
        }

        OrderManager.getInstance().setOrderStore(order, basket.store);
        return order;
    }

    /**
     * The single-payment counterpart of submitOrderRequest. It applies the same phone override and
     * starts the same two background refreshes, but posts through submitOrder and never deletes
     * saved accounts.
     */
    private RecentOrder submitPaymentOrder(final Basket basket, PaymentOrderRequest orderRequest)
        throws JSONException
    {

        if (phoneNumber != null)
        {
            orderRequest.phoneNumber = phoneNumber;
        }

        RecentOrder order = BasketApi.submitOrder(basket.basketId, orderRequest).toRecentOrder();

        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
        {
            @Override
            public void run()
            {
                GiftCardManager.getInstance().getStoreValueCards(DataSource.OriginalData);
            }
        });

        TaskRunner.runAsync(new TaskRunner.ThrowingRunnable()
        {
            @Override
            public void run()
            {
                OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
            }
        });

        OrderManager.getInstance().setOrderStore(order, basket.store);
        return order;
    }

    /**
     * A missing store fails with a plain DrabeLioException. A store that exists but reports
     * unavailable fails with StoreNotAvailableException, so callers can tell the two apart.
     */
    private void checkStoreAvailable(Store store)
        throws DrabeLioException
    {
        if (store == null)
        {
            throw new DrabeLioException("Store not found.");
        }
        if (!store.isAvailable())
        {
            throw new StoreNotAvailableException(store);
        }
    }

    @Override
    public Basket resetBasket(Basket basket)
    {
        // Only readyTime is kept from the validation response. It becomes the validation result of
        // the freshly fetched basket, replacing any result the old basket held.
        ValidationResponse response = BasketApi.validateBasket(basket.basketId);
        Basket newBasket = BasketApi.getBasket(basket.basketId).toBasketKeepingFavorites(basket);
        newBasket.lastValidationResult = new BasketValidationResult(response.readyTime);
        return newBasket;
    }

    @Override
    public Basket addProduct(Basket basket, BasketProduct product)
    {
        return BasketApi.deleteProduct(basket.basketId, product.basketProductId).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket setCustomField(Basket basket, BasketCustomField field)
        throws OloException, JSONException
    {
        CustomField requestField = new CustomField(field.getId(), field.isRequired(), field.getLabel(),
            field.getScope(), field.getValidationRegex(), field.getValue());
        Order order = BasketApi.setCustomField(basket.basketId, requestField);
        if (order == null)
        {
            // The codes 124, 125 and 126 used in this class tell apart the missing billing scheme,
            // the failed balance lookup and this missing-custom-field case.
            throw new OloException("No custom fields to set", 126);
        }
        return order.toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket applyReward(Basket basket, LoyaltyReward reward)
    {
        return BasketApi.removeLoyaltyPoints(basket.basketId, reward.getRewardId()).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket applyTip(Basket basket, double tip)
    {
        // The tip is set on the local basket first, and the value sent is read back from
        // basket.tip, so the API receives whatever setTip stored.
        basket.setTip(tip);
        return BasketApi.setTip(basket.basketId, basket.tip).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket setFulfillmentType(Basket basket, FulfillmentType fulfillmentType)
    {
        // The FulfillmentType label is the delivery mode string sent to the API.
        return BasketApi.setDeliveryMode(basket.basketId, fulfillmentType.label).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket setOrderOptions(Basket basket, DeliveryLocation location)
    {
        // Sends the location through the dispatch-address call; applyOrderOptions sends the same
        // kind of DeliveryAddress through the delivery-address call instead.
        return BasketApi.setDispatchAddress(basket.basketId, new DeliveryAddress(location)).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket createFromFavorite(FavoriteOrder favoriteOrder)
        throws DrabeLioException, JSONException
    {
        return createBasketFromFavorite(favoriteOrder, false);
    }

    @Override
    public Basket setNote(Basket basket, String note)
    {
        return BasketApi.applyCoupon(basket.basketId, note).toBasketKeepingFavorites(basket);
    }

    @Override
    public DeliveryLocation getDeliveryLocation(Basket basket)
    {
        DeliveryAddress address = BasketApi.getDeliveryAddress(basket.basketId);
        address.asAddress();
        return address;
    }

    @Override
    public Basket addProductToBasket(Basket basket, Product product, int quantity,
                                     List<ProductModifierSelected> productModifiers, String instructions, String recipient)
    {
        BasketModifier[] modifiers = toModifierArray(productModifiers);

        // Here the menu product id identifies the item, while updateProductQuantity and
        // updateProductModifiers identify an existing line by basketProductId.
        ProductRequest productRequest = new ProductRequest(product.getProductId(), quantity, null, instructions, recipient, modifiers);

        return BasketApi.addProducts(basket.basketId, new ProductRequest[]{productRequest}).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket updateProductQuantity(Basket basket, BasketProduct product, int quantity)
    {
        // The line's current instructions, recipient and choices are sent unchanged, so only the
        // quantity differs from what the basket already holds.
        ProductRequest request = new ProductRequest(product.basketProductId, quantity, null, product.specialInstructions, product.recipientName, product.choices);
        return BasketApi.updateProducts(basket.basketId, new ProductRequest[]{request}).toBasketKeepingFavorites(basket);
    }

    @Override
    public RecentOrder placeOrderWithCard(Basket basket, CreditCard creditCard, CustomerProfile customerProfile)
        throws DrabeLioException, JSONException
    {
        // Fails before any request is built when the basket has no credit card billing scheme.
        BillingScheme2 billingScheme =
            BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeCreditCard);
        if (billingScheme == null)
        {
            throw new DrabeLioException("Credit card payments not available for this store");
        }
        PaymentOrderRequest orderPaymentsRequest = new PaymentOrderRequest();
        // A null profile means a signed-in user, identified by the session token. A non-null
        // profile sends a guest order with the profile's name and email and no token.
        if (customerProfile == null)
        {
            orderPaymentsRequest.customerType = "user";
            orderPaymentsRequest.token = SessionManager.getInstance().getToken(getChannelName());
        } else
        {
            orderPaymentsRequest.customerType = "guest";
            orderPaymentsRequest.firstName = customerProfile.getFirstName();
            orderPaymentsRequest.lastName = customerProfile.getLastName();
            orderPaymentsRequest.email = customerProfile.getEmailAddress();
        }

        // A nonzero account id refers to a card saved on the account, so only the id is sent. An
        // id of 0 sends the raw card details.
        if (creditCard.getAccountId() != 0)
        {
            orderPaymentsRequest.paymentMethod = "billingaccount";
            orderPaymentsRequest.accountId = creditCard.getAccountId();
        } else
        {
            orderPaymentsRequest.paymentMethod = "creditcard";
            orderPaymentsRequest.cardNumber = creditCard.getCardnumber();
            orderPaymentsRequest.cvv = creditCard.getCvv();
            orderPaymentsRequest.expiryMonth = creditCard.getExpirymonth();
            orderPaymentsRequest.expiryYear = creditCard.getExpiryyear();
            orderPaymentsRequest.zip = creditCard.getZip();
            // Address fields are sent only when the scheme supports full address collection.
            // Within that branch, the card's first and last name replace the guest profile's only
            // when they are non-empty.
            if (billingScheme.supportsFullAddressCollection)
            {
                if (!TextUtils.isEmpty(creditCard.getFirstName()))
                {
                    orderPaymentsRequest.firstName = creditCard.getFirstName();
                }
                if (!TextUtils.isEmpty(creditCard.getLastName()))
                {
                    orderPaymentsRequest.lastName = creditCard.getLastName();
                }
                orderPaymentsRequest.streetAddress = creditCard.getAddress1();
                orderPaymentsRequest.streetAddress2 = creditCard.getAddress2();
                orderPaymentsRequest.city = creditCard.getCity();
                orderPaymentsRequest.state = creditCard.getState();
            }

            // saveOnFile is sent as the string "true" or "false".
            orderPaymentsRequest.saveOnFile = Boolean.toString(creditCard.getSaveOnFile());
        }
        return submitPaymentOrder(basket, orderPaymentsRequest);
    }

    @Override
    public Basket reorder(RecentOrder recentOrder) throws DrabeLioException, JSONException
    {
        return createBasketFromRecent(recentOrder, false);
    }


    @Override
    public Basket setTimeWanted(Basket basket, BasketTimeWanted timeWanted) throws JSONException
    {
        ManualFireTime fireTime = new ManualFireTime(timeWanted.isManualFire,
            timeWanted.year, timeWanted.month, timeWanted.day,
            timeWanted.hour, timeWanted.minute);
        return BasketApi.setTimeWanted(basket.basketId, fireTime).toBasketKeepingFavorites(basket);
    }

    @Override
    public List<BillingScheme> getBillingSchemes(Basket basket)
    {
        // toList emits one list, which is empty when there are no schemes, and toBlocking makes
        // the call synchronous on the caller's thread.
        return Observable.from(BasketApi.getBillingSchemes(basket.basketId)).map(new rx.functions.Func1<BillingScheme2, BillingScheme>()
        {
            @Override
            public BillingScheme call(BillingScheme2 s)
            {
                return s.toBillingScheme();
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<BillingScheme>());
    }

    @Override
    public BasketTransfer getBasketTransfer(Basket basket, Store destination)
    {
        // The passed basket's store is reassigned before the transfer call, so the caller's basket
        // points at the destination even if the transfer then throws.
        destination.applyDisclaimers(StoreManager.getInstance().getDisclaimers(destination, DataSource.OriginalData));
        basket.store = destination;
        return BasketApi.transferBasket(basket.basketId, destination.getStoreOrderId()).toBasketTransfer(basket);
    }

    @Override
    public Basket createBasketForStore(Store destination)
    {
        // A null token asks for a basket that is not bound to a signed-in user.
        return buildBasket(destination, null);
    }

    @Override
    public RecentOrder placeOrder(Basket basket, CustomerProfile customerProfile)
        throws DrabeLioException, JSONException
    {
        // Pay in store: the request is rejected up front when the basket has no "payinstore"
        // scheme. Otherwise it follows the same user-or-guest choice as placeOrderWithCard, with
        // the payment method "cash".
        BillingScheme2 billingScheme =
            BasketApi.findBillingScheme(basket.basketId, "payinstore");
        if (billingScheme == null)
        {
            throw new DrabeLioException("Pay in store not available for this store");
        }
        PaymentOrderRequest orderPaymentsRequest = new PaymentOrderRequest();
        if (customerProfile == null)
        {
            orderPaymentsRequest.customerType = "user";
            orderPaymentsRequest.token = SessionManager.getInstance().getToken(getChannelName());
        } else
        {
            orderPaymentsRequest.customerType = "guest";
            orderPaymentsRequest.firstName = customerProfile.getFirstName();
            orderPaymentsRequest.lastName = customerProfile.getLastName();
            orderPaymentsRequest.email = customerProfile.getEmailAddress();
        }
        orderPaymentsRequest.paymentMethod = "cash";
        return submitPaymentOrder(basket, orderPaymentsRequest);
    }

    @Override
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    @Override
    public Basket updateProductModifiers(Basket basket, BasketProduct product, int quantity,
                                         List<ProductModifierSelected> productModifiers, String instructions, String recipient)
    {
        // Unlike updateProductQuantity, this replaces the line's instructions and recipient with
        // the values passed in and rebuilds its modifiers from the new selection.
        BasketModifier[] modifiers = toModifierArray(productModifiers);
        ProductRequest request = new ProductRequest(product.basketProductId, quantity,
            null, instructions, recipient, modifiers);

        return BasketApi.updateProducts(basket.basketId, new ProductRequest[]{request}).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket clearBasket(Basket basket)
    {
        return BasketApi.removeCoupon(basket.basketId).toBasketKeepingFavorites(basket);
    }

    @Override
    public StoreValueCard applyStoreValueCard(Basket basket, StoreValueCard cardSent)
    {
        // Looks up a gift card's balance for this basket and does not charge the card. A missing
        // gift card scheme fails with code 124, and a failed lookup fails with code 125 and the
        // server's message. Every exception, checked or not, is rethrown unchanged through
        // sneakyThrow, even though the method declares none.
        try
        {
            BillingScheme2 billingScheme =
                BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeGiftCard);
            if (billingScheme == null)
            {
                throw new OloException("Billing scheme not found", 124);
            }

            StoreValueBalance balance = BasketApi.retrieveBalance(basket.basketId, Long.toString(billingScheme.billingSchemeId),
                cardSent.getCardNumber(), cardSent.getCardPin());

            if (!balance.success)
            {
                throw new OloException(balance.message, 125);
            }

            // The returned card is built from cardSent, with its name taken from the billing
            // scheme and its balance from the lookup.
            StoreValueCard card = new StoreValueCard(cardSent);
            card.setCardName(billingScheme.name);
            card.setBalance(balance.balance);
            return card;

        } catch (Exception e)
        {
            throw BasketOrderManager.<RuntimeException>sneakyThrow(e);
        }

    }

    /**
     * Builds one order that splits payment across gift cards and at most one credit card. A credit
     * card scheme is required only when creditCard is non-null, and a gift card scheme only when
     * there is at least one card. Gift card payments come first in the list and the credit card
     * payment is appended last.
     */
    public RecentOrder payWithCards(Basket basket, List<StoreValueCard> storeValueCards, CreditCard creditCard, CustomerProfile customerProfile)
        throws DrabeLioException, JSONException
    {
        BillingScheme2 creditCardScheme =
            BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeCreditCard);
        if (creditCard != null && creditCardScheme == null)
        {
            throw new DrabeLioException("Credit card payments not available for this store");
        }
        final BillingScheme2 giftCardScheme =
            BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeGiftCard);
        if (storeValueCards != null && storeValueCards.size() > 0 && giftCardScheme == null)
        {
            throw new DrabeLioException("Gift card payment not available for this store");
        }
        BasketOrderRequest orderRequest = new BasketOrderRequest("user");
        // customerType is set again on both branches, so the value passed to the constructor is
        // replaced either way.
        if (customerProfile == null)
        {
            orderRequest.customerType = "user";
            orderRequest.token = SessionManager.getInstance().getToken(getChannelName());
        } else
        {
            orderRequest.customerType = "guest";
            orderRequest.firstName = customerProfile.getFirstName();
            orderRequest.lastName = customerProfile.getLastName();
            orderRequest.email = customerProfile.getEmailAddress();
        }

        orderRequest.payments = Observable.from(storeValueCards)
            .map(new rx.functions.Func1<StoreValueCard, PaymentRequest>()
            {
                @Override
                public PaymentRequest call(StoreValueCard storeValueCard)
                {
                    PaymentRequest storedValuePayment = new PaymentRequest(MoneyUtils.toCents(storeValueCard.getAmount()));
                    // A positive account id pays with a saved account. Otherwise the card number
                    // and pin are sent as billing fields together with the gift card scheme id.
                    if (storeValueCard.getAccountId() > 0)
                    {
                        storedValuePayment.billingMethod = "billingaccount";
                        storedValuePayment.billingAccountId = storeValueCard.getAccountId();
                    } else
                    {
                        storedValuePayment.billingMethod = "storedvalue";
                        storedValuePayment.billingFields = new ArrayList<>();
                        storedValuePayment.billingFields.add(new BillingField("number", storeValueCard.getCardNumber()));
                        storedValuePayment.billingFields.add(new BillingField("pin", storeValueCard.getCardPin()));
                        storedValuePayment.billingSchemeId = giftCardScheme.billingSchemeId;
                        storedValuePayment.saveOnFile = storeValueCard.getSaveOnFile();
                    }
                    // Each payment carries its own share of the tip.
                    storedValuePayment.tipPortion = storeValueCard.getTip();
                    return storedValuePayment;
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<PaymentRequest>());

        // The credit card is added only when it pays an amount or a tip. A card with amount 0 and
        // tip 0 is left out of the payments even though it was passed in.
        if (creditCard != null && (creditCard.getAmount() > 0 || creditCard.getTip() > 0))
        {
            PaymentRequest creditCardPayment = new PaymentRequest(MoneyUtils.toCents(creditCard.getAmount()));
            if (creditCard.getAccountId() != 0)
            {
                creditCardPayment.billingMethod = "billingaccount";
                creditCardPayment.billingAccountId = creditCard.getAccountId();
            } else
            {
                creditCardPayment.billingMethod = "creditcard";
                creditCardPayment.cardNumber = creditCard.getCardnumber();
                creditCardPayment.cvv = creditCard.getCvv();
                creditCardPayment.expiryMonth = creditCard.getExpirymonth();
                creditCardPayment.expiryYear = creditCard.getExpiryyear();
                creditCardPayment.zip = creditCard.getZip();
                creditCardPayment.saveOnFile = creditCard.getSaveOnFile();

                // When the scheme supports full address collection, the card's first and last name
                // overwrite those on the order, including any names taken from a guest profile,
                // even when the card's names are empty.
                if (creditCardScheme.supportsFullAddressCollection)
                {
                    creditCardPayment.city = creditCard.getCity();
                    creditCardPayment.streetAddress = creditCard.getAddress1();
                    creditCardPayment.streetAddress2 = creditCard.getAddress2();
                    orderRequest.firstName = creditCard.getFirstName();
                    orderRequest.lastName = creditCard.getLastName();
                }
            }

            creditCardPayment.tipPortion = creditCard.getTip();
            orderRequest.payments.add(creditCardPayment);
        }
        // false keeps the user's saved gift card accounts after the order.
        return submitOrderRequest(basket, orderRequest, false);
    }


    @Override
    public void release()
    {
        // Clears only the phone override; this class keeps no other state.
        phoneNumber = null;
    }

    @Override
    public RecentOrder createRecentOrder(Basket basket)
        throws DrabeLioException, JSONException
    {
        // Chooses between two paths. When BasketManager.verbose is set or the total is positive,
        // it confirms that pay in store exists and submits a multi-payment order with one cash
        // payment of 0.00. Otherwise, for example with a total of 0 and verbose off, it submits a
        // single-payment request with no payment method. Both paths order as the signed-in user.
        if (BasketManager.verbose || basket.total > 0)
        {
            BillingScheme2 billingScheme =
                BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypePayInStore);
            if (billingScheme == null)
            {
                throw new DrabeLioException("Pay in store not available for this store");
            }
            BasketOrderRequest order = new BasketOrderRequest("user");
            order.token = SessionManager.getInstance().getToken(getChannelName());
            order.payments = new ArrayList<>();

            PaymentRequest paymentRequest = new PaymentRequest(0.00);
            paymentRequest.billingMethod = "cash";
            order.payments.add(paymentRequest);
            return submitOrderRequest(basket, order, false);
        } else
        {
            PaymentOrderRequest order = new PaymentOrderRequest();
            order.customerType = "user";
            order.token = SessionManager.getInstance().getToken(getChannelName());
            return submitPaymentOrder(basket, order);
        }
    }

    @Override
    public Basket resetBasketForStore(Store destination)
    {
        // Unlike createBasketForStore, the new basket is bound to the session's user token.
        return buildBasket(destination, SessionManager.getInstance().getToken(getChannelName()));
    }

    public RecentOrder payWithCards(Basket basket, List<StoreValueCard> storeValueCards, CreditCard creditCard)
        throws DrabeLioException, JSONException
    {
        // A null profile makes the order a signed-in user order.
        return payWithCards(basket, storeValueCards, creditCard, null);
    }

    @Override
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public List<CreditCard> getCreditCards(Basket basket)
    {
        BillingScheme2 creditCardScheme =
            BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeCreditCard);
        // Each saved account in the credit card scheme becomes a CreditCard; an empty scheme
        // yields an empty list.
        return Observable.from(creditCardScheme.accounts).map(new rx.functions.Func1<PaymentCard, CreditCard>()
        {
            @Override
            public CreditCard call(PaymentCard paymentCard)
            {
                return paymentCard.toCreditCard();
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<CreditCard>());
    }

    @Override
    public List<StoreValueCard> getStoreValueCards(Basket basket)
    {
        BillingScheme2 giftCardScheme =
            BasketApi.findBillingScheme(basket.basketId, BasketApi.paymentTypeGiftCard);
        // The gift card counterpart of getCreditCards, mapping each saved account in the gift card
        // scheme to a StoreValueCard.
        return Observable.from(giftCardScheme.accounts).map(new rx.functions.Func1<PaymentCard, StoreValueCard>()
        {
            @Override
            public StoreValueCard call(PaymentCard paymentCard)
            {
                return paymentCard.toStoreValueCard();
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<StoreValueCard>());
    }

    @Override
    public Basket applyOrderOptions(Basket basket, DeliveryLocation location)
    {
        return BasketApi.setDeliveryAddress(basket.basketId, new DeliveryAddress(location)).toBasketKeepingFavorites(basket);
    }

    @Override
    public Basket validateBasket(Basket basket) {
        Basket b = BasketApi.clearTimeWanted(basket.basketId).toBasketKeepingFavorites(basket);
        return b;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of type erasure, the cast to T is unchecked and does nothing at run time, while
        // the call site infers T as RuntimeException, so the compiler accepts a checked exception
        // escaping. The declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
