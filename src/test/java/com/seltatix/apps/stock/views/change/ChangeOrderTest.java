package com.seltatix.apps.stock.views.change;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.NavGraphDirections;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.MenuScreens;
import com.seltatix.apps.stock.views.order.OrderScreens;
import com.seltatix.drabelio.core.api.DeliveryModes.Address.AddressBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.drabelio.manager.BasketManager;
import app.order.FulfillmentType;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: from the basket, the order's store and time (a later slot, then ASAP again) are changed, and the server's basket follows. */
@Config(shadows = {PlacesGeocoder.class, OrderScreens.DeviceSpinner.class})
public class ChangeOrderTest extends MenuScreens {

    @Test
    public void changesStore() throws Exception {
        View details = basketWithLemonade();
        details.findViewById(R.id.addressText).performClick();
        waitFor(() -> destination() == R.id.nav_change_store);
        RecyclerView list = storeList(activity, 3);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startPickupOrder).performClick();   // Lakeside
        waitFor(() -> destination() == R.id.nav_basket);

        assertEquals(102, serverBasket().getInt("vendorid"));
        assertEquals("Lemonade", serverBasket().getJSONArray("products").getJSONObject(0).getString("name"));
    }

    @Test
    public void changesTime() throws Exception {
        View details = basketWithLemonade();
        details.findViewById(R.id.orderTime).performClick();
        waitFor(() -> destination() == R.id.nav_change_time);
        Date slot = OrderScreens.laterSlot(activity);
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket);

        assertEquals("advance", serverBasket().getString("timemode"));
        assertEquals(new SimpleDateFormat("yyyyMMdd HH:mm").format(slot), serverBasket().getString("timewanted"));

        // Back to as soon as possible: the time wanted is cleared.
        activity.findViewById(R.id.basket_view_order_details).findViewById(R.id.orderTime).performClick();
        waitFor(() -> destination() == R.id.nav_change_time);
        activity.findViewById(R.id.timeSelectionAsapCheckbox).performClick();
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket);
        assertEquals("asap", serverBasket().getString("timemode"));
        assertTrue(serverBasket().isNull("timewanted"));
    }

    /** A guest's delivery order: Change store shows its address selected, and Continue keeps it delivered there from Main Street. */
    @Test
    public void guestContinuesWithTheDeliveryAddress() throws Exception {
        PlacesGeocoder.place("200 Oak St, Springfield, 62701", 39.795, -89.640);   // a few blocks from Main Street (101)
        View details = basketWithLemonade();
        BasketManager.getInstance().setDeliveryAddress(new AddressBuilder().streetAddress("200 Oak St").city("Springfield").zipCode("62701").build());
        BasketManager.getInstance().setFulfillmentType(FulfillmentType.Delivery);   // a delivery basket, as the order tab leaves it
        details.findViewById(R.id.addressText).performClick();
        waitFor(() -> destination() == R.id.nav_change_store && text("Continue") != null);
        tap(text("Continue"));
        waitFor(() -> destination() == R.id.nav_basket);

        assertEquals(101, serverBasket().getInt("vendorid"));
        assertEquals("200 Oak St", serverBasket().getJSONObject("deliveryaddress").getString("streetaddress"));   // still delivered there
    }

    /** An order started at Main Street (101) with a Lemonade, on the basket screen; its order details. */
    private View basketWithLemonade() throws InterruptedException {
        nearTheStores();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        OrderScreens.basket("Lemonade", 1);
        activity.navController.navigate(NavGraphDirections.actionGlobalOpenBasket());
        waitFor(() -> text("Lemonade") != null);
        return activity.findViewById(R.id.basket_view_order_details);
    }
}
