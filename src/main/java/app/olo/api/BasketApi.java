/*
 * Wraps each basket endpoint of the ordering API as a static call over one shared ApiClient. Each
 * method builds a JSON body or passes an empty string or null, names an ApiEndpoint, supplies path
 * arguments in the order its pattern expects, and wraps the JSON reply in a model such as Order,
 * Order2 or ValidationResponse. A basket comes from one of the create calls, and its id is the
 * basketId of the later calls. @SneakyThrows lets the checked JSONException of org.json escape
 * without being declared.
 */
package app.olo.api;

import app.json.BasketOrderRequest;
import app.json.BasketTransferData;
import app.json.BillingScheme2;
import app.json.CustomField;
import app.json.DeliveryAddress;
import app.json.FavoriteOrderData;
import app.json.ManualFireTime;
import app.json.Order;
import app.json.Order2;
import app.json.PaymentOrderRequest;
import app.json.ProductRequest;
import app.json.StoreValueBalance;
import app.json.ValidationResponse;
import app.olo.endpoint.ApiEndpoint;
import app.platform.olo.json.ReorderRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class BasketApi {

    /**
     * Payment type names as plain strings; findBillingScheme matches a type by exact,
     * case-sensitive equality.
     */
    public static final String paymentTypeCreditCard = "creditcard";
    public static final String paymentTypeGiftCard = "giftcard";
    public static final String paymentTypePayInStore = "payinstore";

    /**
     * Read once when the class loads; every method sends through this same instance.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Creates an empty basket at the store @param storeOrderId. A null @param userAuthToken
     * creates a guest basket.
     */
    @SneakyThrows
    public static Order createBasket(long storeOrderId, String userAuthToken) {

        JSONObject postJson = new JSONObject();
        postJson.put("vendorid", storeOrderId);
        // org.json's put with a null value removes the key, so a guest call sends only vendorid.
        postJson.put("authtoken", userAuthToken);

        return new Order(apiClient.post(ApiEndpoint.baskets_create, postJson.toString()));
    }

    /**
     * Creates a basket holding the products of the user's favorite @param favorite.
     */
    @SneakyThrows
    public static Order createBasketFromFavorite(FavoriteOrderData favorite, String userAuthToken,
                                                 Boolean fullBasket) {

        JSONObject postJson = new JSONObject();
        postJson.put("faveid", favorite.id);
        postJson.put("authtoken", userAuthToken);
        // Boolean.TRUE.equals treats null like false: fullBasket null or false sends true,
        // skipping unavailable products, and only true sends false.
        postJson.put("ignoreunavailableproducts", !Boolean.TRUE.equals(fullBasket));

        return new Order(apiClient.post(ApiEndpoint.baskets_create_from_fave, postJson.toString()));
    }

    /**
     * Creates a basket from a past order; unless @param fullBasket is true, products no longer
     * on the menu are left out instead of failing the call.
     */
    @SneakyThrows
    public static Order createBasketFromOrderIgnoringUnavailable(ReorderRequest reorder,
                                                                 String userAuthToken,
                                                                 Boolean fullBasket) {

        JSONObject postJson = new JSONObject();
        postJson.put("id", reorder.orderId);
        postJson.put("authtoken", userAuthToken);
        // Same mapping as in createBasketFromFavorite; the reorder's orderId is sent as id.
        postJson.put("ignoreunavailableproducts", !Boolean.TRUE.equals(fullBasket));

        return new Order(apiClient.post(ApiEndpoint.baskets_create_from_order, postJson.toString()));
    }

    /**
     * Creates a basket from the past order @param order; the call fails if one of its products
     * is no longer available.
     */
    @SneakyThrows
    public static Order createBasketFromOrder(Order2 order, String userAuthToken) {

        JSONObject postJson = new JSONObject();
        postJson.put("id", order.orderId);
        postJson.put("authtoken", userAuthToken);
        // Fixed at false, unlike createBasketFromOrderIgnoringUnavailable, which uses the same
        // endpoint.
        postJson.put("ignoreunavailableproducts", false);

        return new Order(apiClient.post(ApiEndpoint.baskets_create_from_order, postJson.toString()));
    }

    public static Order getBasket(String basketId) {

        // basketId fills the single %s of the baskets pattern.
        return new Order(apiClient.get(ApiEndpoint.baskets, basketId));
    }

    public static Order deleteProduct(String basketId, long basketProductId) {

        // No body; basketId and basketProductId fill the %s and %d of the path in that order.
        return new Order(apiClient.delete(ApiEndpoint.baskets_product, null, basketId, basketProductId));
    }

    /**
     * Returns null when the server answers with an empty body.
     */
    @SneakyThrows
    public static Order setCustomField(String basketId, CustomField field) {

        // field.toJson supplies the whole body.
        JSONObject response = apiClient.put(ApiEndpoint.baskets_customfields, field.toJson().toString(), basketId);
        return response == null ? null : new Order(response);
    }

    /**
     * Redeems the loyalty reward @param rewardId on the basket, taking its points off the
     * user's balance.
     */
    public static Order removeLoyaltyPoints(String basketId, long rewardId) {

        // The body is empty; the reward is named only by its id in the path, after basketId.
        return new Order(apiClient.put(ApiEndpoint.baskets_loyaltyrewards, "", basketId, rewardId));
    }

    @SneakyThrows
    public static Order setTip(String basketId, double amount) {

        JSONObject postJson = new JSONObject();
        // amount is sent as given, with no rounding here.
        postJson.put("amount", amount);

        return new Order(apiClient.put(ApiEndpoint.baskets_tip, postJson.toString(), basketId));
    }

    @SneakyThrows
    public static Order setDeliveryMode(String basketId, String deliveryMode) {

        JSONObject postJson = new JSONObject();
        postJson.put("deliverymode", deliveryMode);

        return new Order(apiClient.put(ApiEndpoint.baskets_deliverymode, postJson.toString(), basketId));
    }

    public static Order setDispatchAddress(String basketId, DeliveryAddress address) {

        // Same body as setDeliveryAddress, sent to the dispatchaddress path instead.
        return new Order(apiClient.put(ApiEndpoint.baskets_dispatchaddress, address.toJson().toString(), basketId));
    }

    public static Order setDeliveryAddress(String basketId, DeliveryAddress address) {

        return new Order(apiClient.put(ApiEndpoint.baskets_deliveryaddress, address.toJson().toString(), basketId));
    }

    public static DeliveryAddress getDeliveryAddress(String basketId) {

        // The reply is read as the address itself, not as a basket.
        return new DeliveryAddress(apiClient.get(ApiEndpoint.baskets_deliveryaddress, basketId));
    }

    @SneakyThrows
    public static Order applyCoupon(String basketId, String couponCode) {

        JSONObject postJson = new JSONObject();
        postJson.put("couponcode", couponCode);

        return new Order(apiClient.put(ApiEndpoint.baskets_coupon, postJson.toString(), basketId));
    }

    public static Order removeCoupon(String basketId) {

        // Same path as applyCoupon; DELETE with no body removes the coupon.
        return new Order(apiClient.delete(ApiEndpoint.baskets_coupon, null, basketId));
    }

    public static Order addProducts(String basketId, ProductRequest[] products) {

        // POST adds the listed products in one batch; updateProducts sends the same body shape
        // with PUT.
        return new Order(apiClient.post(ApiEndpoint.baskets_products, toProductsJson(products), basketId));
    }

    /**
     * Each request's productId is the id of the basket product to change.
     */
    public static Order updateProducts(String basketId, ProductRequest[] products) {

        return new Order(apiClient.put(ApiEndpoint.baskets_products, toProductsJson(products), basketId));
    }

    @SneakyThrows
    public static Order setTimeWanted(String basketId, ManualFireTime timeWanted) {

        return new Order(apiClient.put(ApiEndpoint.baskets_timewanted, timeWanted.toJson().toString(), basketId));
    }

    /**
     * Makes the basket an ASAP order again.
     */
    public static Order clearTimeWanted(String basketId) {

        // DELETE on the same path that setTimeWanted writes to.
        return new Order(apiClient.delete(ApiEndpoint.baskets_timewanted, null, basketId));
    }

    public static ValidationResponse validateBasket(String basketId) {

        // Empty body; the reply is a ValidationResponse rather than a basket.
        return new ValidationResponse(apiClient.post(ApiEndpoint.baskets_validate, "", basketId));
    }

    /**
     * Moves the basket to the store @param storeOrderId; products the new store lacks are
     * listed in the result.
     */
    @SneakyThrows
    public static BasketTransferData transferBasket(String basketId, long storeOrderId) {

        JSONObject postJson = new JSONObject();
        // Same vendorid key as createBasket.
        postJson.put("vendorid", storeOrderId);

        return new BasketTransferData(apiClient.put(ApiEndpoint.baskets_transfer, postJson.toString(), basketId));
    }

    @SneakyThrows
    public static BillingScheme2[] getBillingSchemes(String basketId) {

        // getJSONArray throws JSONException when the reply lacks billingschemes; @SneakyThrows
        // passes it on unchecked.
        JSONArray jsonArray = apiClient.get(ApiEndpoint.baskets_billing_schemes, basketId)
                .getJSONArray("billingschemes");

        BillingScheme2[] schemeArray = new BillingScheme2[jsonArray.length()];

        // Schemes keep the server's order, which decides which one findBillingScheme returns
        // first.
        for (int i = 0; i < jsonArray.length(); ++i) {

            schemeArray[i] = new BillingScheme2(jsonArray.getJSONObject(i));
        }

        return schemeArray;
    }

    /**
     * Returns the basket's first billing scheme of @param type, or null when it has none.
     */
    public static BillingScheme2 findBillingScheme(String basketId, String type) {

        // The schemes are fetched again on every call.
        for (BillingScheme2 scheme : getBillingSchemes(basketId)) {
            // Calling equals on type means type must not be null; a scheme with a null type just
            // fails to match.
            if (type.equals(scheme.type)) {
                return scheme;
            }
        }
        return null;
    }

    @SneakyThrows
    public static StoreValueBalance retrieveBalance(String basketId, String billingSchemeId,
                                                    String cardNumber, String pin) {

        JSONObject postJson = new JSONObject();
        // Card number and PIN go in the body, not the path; basketId then billingSchemeId fill the
        // two %s.
        postJson.put("number", cardNumber);
        postJson.put("pin", pin);

        return new StoreValueBalance(apiClient.post(ApiEndpoint.baskets_retrieve_balance,
                postJson.toString(), basketId, billingSchemeId));
    }

    /**
     * Places the order with a single payment.
     */
    @SneakyThrows
    public static Order2 submitOrder(String basketId, PaymentOrderRequest request) {

        // The reply is an Order2, the placed order, not the basket.
        return new Order2(apiClient.post(ApiEndpoint.baskets_submit, request.toJson().toString(), basketId));
    }

    /**
     * Places the order with the payments listed in the request.
     */
    @SneakyThrows
    public static Order2 submitMultiple(String basketId, BasketOrderRequest request) {

        // Same reply type as submitOrder; only the endpoint and request type differ.
        return new Order2(apiClient.post(ApiEndpoint.baskets_submit_multiple, request.toJson().toString(), basketId));
    }

    @SneakyThrows
    private static String toProductsJson(ProductRequest[] products) {

        // Products keep the array order; an empty array yields a body with an empty products list.
        JSONArray jsonProducts = new JSONArray();
        for (ProductRequest product : products) {
            jsonProducts.put(product.toJson());
        }

        JSONObject postJson = new JSONObject();
        postJson.put("products", jsonProducts);
        return postJson.toString();
    }
}
