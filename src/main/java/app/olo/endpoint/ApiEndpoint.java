/*
 * Names each path of the ordering API as a UrlTemplate whose getValue returns the raw pattern.
 * Placeholders follow String.format types: %s for string ids such as basket and user ids, %d for
 * numeric ids of stores, products and accounts, %f for coordinates.
 */
package app.olo.endpoint;

import api.request.UrlTemplate;

/**
 * Paths of the ordering API, relative to the host. Each value is a String.format pattern whose
 * arguments come in the order the *Api classes pass them.
 */
public enum ApiEndpoint implements UrlTemplate {
    restaurants("restaurants"),
    /**
     * Takes four arguments in order latitude, longitude, radius, limit; %d needs an integral
     * limit, and a float there would throw IllegalFormatConversionException.
     */
    restaurants_near("restaurants/near?lat=%f&long=%f&radius=%f&limit=%d"),
    restaurant_byid("restaurants/%d"),
    restaurants_byref("restaurants/byref/%s"),
    restaurants_byphone("restaurants/byphone/%s"),
    restaurants_menu("restaurants/%d/menu"),
    /**
     * Store id first, then the from and to date strings.
     */
    restaurant_calendar("restaurants/%d/calendars?from=%s&to=%s"),
    restaurant_disclaimer("restaurants/%d/disclaimers"),
    product_modifiers("products/%d/modifiers"),

    baskets_create("baskets/create"),
    baskets_create_from_fave("baskets/createfromfave"),
    baskets_create_from_order("baskets/createfromorder"),
    baskets("baskets/%s"),
    baskets_products("baskets/%s/products/batch"),
    /**
     * Basket id as %s, then the numeric basket product id.
     */
    baskets_product("baskets/%s/products/%d"),
    baskets_customfields("baskets/%s/customfields"),
    baskets_loyaltyrewards("baskets/%s/loyaltyrewards/%d"),
    baskets_tip("baskets/%s/tip"),
    baskets_deliverymode("baskets/%s/deliverymode"),
    baskets_dispatchaddress("baskets/%s/dispatchaddress"),
    baskets_deliveryaddress("baskets/%s/deliveryaddress"),
    baskets_coupon("baskets/%s/coupon"),
    baskets_timewanted("baskets/%s/timewanted"),
    baskets_validate("baskets/%s/validate"),
    baskets_transfer("baskets/%s/transfer"),
    baskets_billing_schemes("baskets/%s/billingschemes"),
    /**
     * Basket id, then billing scheme id, both as strings.
     */
    baskets_retrieve_balance("baskets/%s/billingschemes/%s/retrievebalance"),
    baskets_submit("baskets/%s/submit"),
    baskets_submit_multiple("baskets/%s/submit/multiple"),

    order_status_byref("orders/%s"),
    order_cancel("orders/%s/cancel"),
    order_edit("orders/%s/edit"),

    /**
     * Same path as user_create_fav; only the HTTP method the caller uses tells them apart.
     */
    user_favs("users/%s/faves"),
    user_create_fav("users/%s/faves"),
    user_delete_fav("users/%s/faves/%d"),
    /**
     * The basket id travels as a query parameter, after the user id in the path.
     */
    users_billingaccounts("users/%s/billingaccounts?basket=%s"),
    users_saved_billingaccounts("users/%s/billingaccounts"),
    users_delete_billingaccount("users/%s/billingaccounts/%d"),
    user_storedvalue("users/%s/billingaccounts/%d/storedvalue"),
    users_recentorders("users/%s/recentorders"),
    users_manualfire_orders("users/%s/manualfireorders"),
    user_delivery_addresses("users/%s/deliveryaddresses"),
    user_delete_delivery_address("users/%s/deliveryaddresses/%d");

    private final String value;

    ApiEndpoint(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
