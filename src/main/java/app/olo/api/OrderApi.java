package app.olo.api;

import app.json.Order;
import app.json.Order2;
import app.olo.endpoint.ApiEndpoint;

public class OrderApi {

    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Retrieves the status of the order referenced by @param orderId.
     * <p/>
     */

    public static Order2 getOrderStatus(String orderId) {

        return new Order2(apiClient.get(ApiEndpoint.order_status_byref, orderId));
    }
    
    /**
     * Requests cancellation of the order referenced by @param orderId.
     * <p/>
     */

    public static Order2 cancelOrder(String orderId) {

        // An empty string, not null, is sent as the body; the order id is only an endpoint
        // argument.
        return new Order2(apiClient.post(ApiEndpoint.order_cancel, "", orderId));
    }

    /**
     * Retrieves the order referenced by @param orderId for editing.
     * @param orderId id of the order to edit
     * @return the order data returned for editing
     */

    public static Order editOrder(String orderId) {
        // Returns Order, while the status and cancel calls return Order2.
        return new Order(apiClient.post(ApiEndpoint.order_edit, "", orderId));

    }
}
