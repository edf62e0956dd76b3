/*
 * Sends app events to Firebase Analytics through one lazily created shared tracker. Each log
 * method packs its arguments into a fresh Bundle under fixed parameter keys and adds constants
 * such as the "USD" currency or the "onboarding" tutorial name where the event uses them. It then
 * hands the event name and Bundle to logEvent, the only call that reaches FirebaseAnalytics.
 * getInstance builds the tracker on first use, and the constructor takes its context from
 * DrabeLioApplication, so the application must exist before initialize or any log call.
 */
package com.seltatix.apps.stock.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatix.apps.stock.DrabeLioApplication;

public class AnalyticsTracker {
    /**
     * Holds the shared tracker once getInstance has run and is null before that; it is public and
     * not final, so any code can read or replace it.
     */
    public static AnalyticsTracker instance;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Private so that instances come only from getInstance. DrabeLioApplication.getInstance() must
     * already return the application when the first call arrives.
     */
    private AnalyticsTracker() {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(DrabeLioApplication.getInstance());
    }

    /**
     * Forces the tracker, and with it the FirebaseAnalytics instance, to be created now instead of
     * on the first logged event; the returned tracker is discarded.
     */
    public static void initialize() {
        getInstance();
    }

    /**
     * Creates the tracker only while instance is null and otherwise returns the same object, so
     * callers log through one FirebaseAnalytics handle.
     */
    public static AnalyticsTracker getInstance() {
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker();
        }
        return AnalyticsTracker.instance;
    }

    public void logAddPaymentInfo(String payment_type) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_type", payment_type);
        logEvent("add_payment_info", bundle);
    }

    /**
     * value repeats price as passed and quantity is not applied to it, so quantity 3 with price
     * 2.5 sends quantity 3, price 2.5 and value 2.5.
     */
    public void logAddToCart(int quantity, String category, String itemName, long itemId, long store_id, String store_name, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        bundle.putString("item_name", itemName);
        bundle.putLong("item_id", itemId);
        bundle.putString("store_name", store_name);
        bundle.putLong("store_id", store_id);
        bundle.putInt("quantity", quantity);
        bundle.putDouble("price", price);
        bundle.putDouble("value", price);
        bundle.putString("currency", "USD");
        logEvent("add_to_cart", bundle);
    }

    public void logBeginCheckout(String itemNames, long store_id, String store_name, long reward_id, double sub_total, double value, double coupon) {
        Bundle bundle = new Bundle();
        bundle.putString("items", itemNames);
        bundle.putString("store_name", store_name);
        bundle.putLong("store_id", store_id);
        // -1 means no reward, and the reward_id key is then left out of the event rather than sent
        // as -1.
        if (reward_id != -1)
            bundle.putLong("reward_id", reward_id);
        bundle.putDouble("sub_total", sub_total);
        bundle.putDouble("coupon", coupon);
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        logEvent("begin_checkout", bundle);
    }


    /**
     * Single exit to FirebaseAnalytics; callers may also pass their own event name and Bundle here
     * directly.
     */
    public void logEvent(String eventName, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * The login method goes under the sign_up_method key, the same keys logSignUp uses, and
     * param_name goes under from.
     */
    public void logLogin(String username, String loginMethod, String param_name) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("sign_up_method", loginMethod);
        bundle.putString("from", param_name);
        logEvent("login", bundle);
    }

    public void logTutorialBegin() {
        Bundle bundle = new Bundle();
        bundle.putString("tutorial_name", "onboarding");
        logEvent("tutorial_begin", bundle);
    }

    public void logTutorialComplete() {
        Bundle bundle = new Bundle();
        bundle.putString("tutorial_name", "onboarding");
        logEvent("tutorial_complete", bundle);
    }

    /**
     * quantity is stored with putLong here, while logAddToCart stores it with putInt.
     */
    public void logPurchaseRefund(int quantity, double price, String transaction_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("quantity", (long) quantity);
        bundle.putDouble("value", price);
        bundle.putString("currency", "USD");
        bundle.putString("transaction_id", transaction_id);
        logEvent("purchase_refund", bundle);
    }

    /**
     * Values are sent as given and no total is computed; several arguments go under other key
     * names: group_name as reward_id, discount as coupon, tip_value as tip_amount and price as
     * value.
     */
    public void logEcommercePurchase(String basket_id, String transaction_id, String item_names, String store_name, long store_id, String group_name, double sub_total, double tip_value, double tax, double discount, double shipping_amount, double price, String username) {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", transaction_id);
        bundle.putString("basket_id", basket_id);
        bundle.putString("items", item_names);
        bundle.putString("store_name", store_name);
        bundle.putLong("store_id", store_id);
        bundle.putString("reward_id", group_name);
        bundle.putDouble("sub_total", sub_total);
        bundle.putDouble("tax", tax);
        bundle.putDouble("coupon", discount);
        bundle.putDouble("shipping", shipping_amount);
        bundle.putDouble("tip_amount", tip_value);
        bundle.putDouble("value", price);
        bundle.putString("username", username);
        bundle.putString("currency", "USD");
        logEvent("ecommerce_purchase", bundle);
    }

    /**
     * Unlike logAddToCart, no price, value or currency is attached.
     */
    public void logViewItem(String itemCategory, String itemName, long itemId, long storeId, String storeName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_name", itemName);
        bundle.putLong("item_id", itemId);
        bundle.putString("store_name", storeName);
        bundle.putLong("store_id", storeId);
        logEvent("view_item", bundle);
    }

    public void logSignUp(String usernmae, String loginMethod, String parameter) {
        Bundle bundle = new Bundle();
        bundle.putString("username", usernmae);
        bundle.putString("sign_up_method", loginMethod);
        bundle.putString("from", parameter);
        logEvent("sign_up", bundle);
    }
}
