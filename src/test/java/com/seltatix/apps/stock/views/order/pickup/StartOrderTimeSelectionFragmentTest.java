package com.seltatix.apps.stock.views.order.pickup;

import androidx.recyclerview.widget.RecyclerView;

import app.drabelio.manager.BasketManager;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.OrderScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertTrue;

/** Job 14: a pickup order started at a chosen store, for ASAP or a later slot, is a basket on the server. */
@Config(shadows = OrderScreens.DeviceSpinner.class)
public class StartOrderTimeSelectionFragmentTest extends AppTestCase {

    @Test
    public void startsPickupOrderAsap() throws Exception {
        DashboardActivity activity = timeSelectionAtMainStreet();
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        String basket = get("baskets/" + BasketManager.getInstance().getBasket().basketId);
        assertTrue(basket, basket.contains("\"vendorid\":101"));
        assertTrue(basket, basket.contains("\"deliverymode\":\"pickup\""));
        assertTrue(basket, basket.contains("\"timemode\":\"asap\""));
    }

    @Test
    public void startsPickupOrderForALaterSlot() throws Exception {
        DashboardActivity activity = timeSelectionAtMainStreet();
        Date slot = OrderScreens.laterSlot(activity);
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        String basket = get("baskets/" + BasketManager.getInstance().getBasket().basketId);
        assertTrue(basket, basket.contains("\"timemode\":\"advance\""));
        assertTrue(basket, basket.contains("\"timewanted\":\"" + new SimpleDateFormat("yyyyMMddHH:mm").format(slot) + "\""));
    }

    /** From the store list, Main Street (101), Order: the time screen of a new pickup basket. */
    private static DashboardActivity timeSelectionAtMainStreet() throws Exception {
        nearTheStores();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();   // Main Street, 101

        waitFor(() -> activity.findViewById(R.id.orderBtn) != null);
        activity.findViewById(R.id.orderBtn).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null);
        return activity;
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestProperty("Authorization", "OloKey local-test-key");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        }
    }
}
