package app.olo.api;

import app.json.DeliveryAddress;
import app.json.Order2;
import app.json.OrderSummary;
import app.json.PaymentCard;
import app.json.StoreValueBalance;
import app.olo.endpoint.ApiEndpoint;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserApi {

    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Returns the user's billing accounts.
     * <p/>
     */

    public static PaymentCard[] getBillingAccounts(String userAuthToken, String restaurantRef) {

        // The token and restaurant reference are passed in this order as endpoint arguments.
        return parseBillingAccounts(
                apiClient.get(ApiEndpoint.users_billingaccounts, userAuthToken, restaurantRef));
    }

    /**
     * Retrieves list of the user's manual fire orders.
     * <p/>
     */

    public static OrderSummary[] getManualFireOrders(String userAuthToken) {

        // Manual fire orders and recent orders both come under the "orders" key but are parsed
        // into different types.
        return parseManualFireOrders(apiClient.get(ApiEndpoint.users_manualfire_orders, userAuthToken));
    }

    /**
     * Retrieves list of user's most recent orders.
     * <p/>
     */

    public static Order2[] getRecentOrders(String userAuthToken) {

        return parseRecentOrders(apiClient.get(ApiEndpoint.users_recentorders, userAuthToken));
    }

    /**
     * Deletes @param accountId from user's connected billing account list.
     * <p/>
     */

    public static void deleteBillingAccount(String userAuthToken, long accountId) {

        // No body is sent, and the response is discarded.
        apiClient.delete(ApiEndpoint.users_delete_billingaccount, null, userAuthToken, accountId);
    }

    /**
     * Returns the user's saved billing accounts, filling in missing stored value balances.
     * <p/>
     */

    public static PaymentCard[] getSavedBillingAccounts(String userAuthToken) {

        // Request the billing accounts json from the web service.
        PaymentCard[] storedValueBillingAccountArray = parseBillingAccounts(
                apiClient.get(ApiEndpoint.users_saved_billingaccounts, userAuthToken));

        // Populate the store value balance on each storedValueBillingAccount.
        for (final PaymentCard storedValueBillingAccount : storedValueBillingAccountArray) {

            // Each account without a balance costs one extra request, made one after another;
            // accounts that already have a balance are not fetched again. Balances are set on the
            // returned objects in place.
            if (storedValueBillingAccount.getBalance() == null) {
                StoreValueBalance storedValueBalance =
                        getStoredValue(userAuthToken, storedValueBillingAccount.getAccountId());
                storedValueBillingAccount.setBalance(storedValueBalance);
            }
        }

        return storedValueBillingAccountArray;
    }

    /**
     * Returns the stored value balance of the billing account @param accountId.
     * <p/>
     */

    public static StoreValueBalance getStoredValue(String userAuthToken, long accountId) {

        // Request the stored value balance from the web service.
        JSONObject storedValueBalanceJson =
                apiClient.get(ApiEndpoint.user_storedvalue, userAuthToken, accountId);

        // Parse the json response and return the stored value balance.
        StoreValueBalance storedValueBalance = new StoreValueBalance(storedValueBalanceJson);

        return storedValueBalance;
    }

    @SneakyThrows
    public static DeliveryAddress[] getDeliveryAddresses(String userAuthToken) {

        // Construct a rest request based on the passed in parameters.
        JSONObject responseJson = apiClient.get(ApiEndpoint.user_delivery_addresses, userAuthToken);
        JSONArray deliveryAddressList = responseJson.getJSONArray("deliveryaddresses");

        // Parse the json response and return the array of the users delivery addresses.
        DeliveryAddress[] deliveryAddressArray = new DeliveryAddress[deliveryAddressList.length()];
        for (int i = 0; i < deliveryAddressList.length(); ++i) {

            JSONObject jsonObject = deliveryAddressList.getJSONObject(i);

            DeliveryAddress deliveryAddress = new DeliveryAddress(jsonObject);
            deliveryAddressArray[i] = deliveryAddress;
        }

        return deliveryAddressArray;
    }

    public static void deleteDeliveryAddress(String userAuthToken, long deliveryAddressId) {

        apiClient.delete(ApiEndpoint.user_delete_delivery_address, null, userAuthToken,
                deliveryAddressId);
    }

    /**
     * Used by both getBillingAccounts and getSavedBillingAccounts, so both responses must contain
     * "billingaccounts" or JSONException is thrown.
     */
    @SneakyThrows
    private static PaymentCard[] parseBillingAccounts(JSONObject response) {

        PaymentCard[] billingAccountArray;
        JSONObject billingAccountJson;
        JSONArray jsonArray = response.getJSONArray("billingaccounts");

        billingAccountArray = new PaymentCard[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            billingAccountJson = jsonArray.getJSONObject(i);

            PaymentCard billingaccount = new PaymentCard(billingAccountJson);
            billingAccountArray[i] = billingaccount;
        }

        return billingAccountArray;
    }

    /**
     * A response without "orders" throws JSONException; an empty array gives an empty result.
     */
    @SneakyThrows
    private static OrderSummary[] parseManualFireOrders(JSONObject response) {

        OrderSummary[] orderArray;
        JSONObject orderObj;
        JSONArray jsonArray = response.getJSONArray("orders");

        orderArray = new OrderSummary[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            orderObj = jsonArray.getJSONObject(i);

            OrderSummary order = new OrderSummary(orderObj);
            orderArray[i] = order;
        }

        return orderArray;
    }

    /**
     * Same "orders" key as the manual fire parser, but each entry becomes an Order2.
     */
    @SneakyThrows
    private static Order2[] parseRecentOrders(JSONObject response) {

        Order2[] orderArray;
        JSONObject orderObj;
        JSONArray jsonArray = response.getJSONArray("orders");

        orderArray = new Order2[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            orderObj = jsonArray.getJSONObject(i);

            Order2 order = new Order2(orderObj);
            orderArray[i] = order;
        }

        return orderArray;
    }
}
