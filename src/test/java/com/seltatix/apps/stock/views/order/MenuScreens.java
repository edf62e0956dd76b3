package com.seltatix.apps.stock.views.order;

import android.view.View;
import android.widget.TextView;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.NavGraphDirections;
import com.seltatix.apps.stock.views.auth.UserSteps;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;


import app.drabelio.manager.BasketManager;
import app.drabelio.manager.StoreManager;
import app.order.DataSource;

/** What the menu, product and basket tests share: the dashboard with a basket, views by text, the server's basket. */
public abstract class MenuScreens extends AppTestCase {

    protected DashboardActivity activity;

    /** The dashboard with a pickup basket at the seeded store 101, where the start-an-order job ends. */
    protected void startOrder() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Store store = StoreManager.getInstance().getStoreById(101, DataSource.OriginalData);
        BasketManager.getInstance().setStore(store);
    }

    /** Then the basket's menu, as the dashboard opens it once the order is started. */
    protected void openMenu() throws InterruptedException {
        startOrder();
        activity.navController.navigate(NavGraphDirections.actionGlobalOpenMenu());
        waitFor(() -> text("Burgers") != null);
    }

    /** The shown text view that reads exactly the given text, or null. */
    protected TextView text(String text) {
        return (TextView) OrderScreens.shown(activity, text);
    }

    /** Taps the view, or the nearest clickable view that holds it. */
    protected static void tap(View view) {
        OrderScreens.tap(view);
    }

    protected int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /** The basket as the ordering server holds it. */
    protected JSONObject serverBasket() {
        try {
            return new JSONObject(UserSteps.send("GET", "baskets/" + BasketManager.getInstance().getBasket().basketId, null).substring(4));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
