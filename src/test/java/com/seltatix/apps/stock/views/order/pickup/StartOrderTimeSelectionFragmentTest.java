/*
 * Starts a pickup order at store 101 through the locations list and the time screen, once for ASAP
 * and once for a later slot, then reads the server's basket. The private helper leaves the
 * activity on the time screen. Each test then presses proceed and waits for that button to leave
 * the view before reading the server. The DeviceSpinner shadow applies to every test in the class.
 */
package com.seltatix.apps.stock.views.order.pickup;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.MenuScreens;
import com.seltatix.apps.stock.views.order.OrderScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 14: a pickup order started at a chosen store, for ASAP or a later slot, is a basket on the server. */
@Config(shadows = OrderScreens.DeviceSpinner.class)
public class StartOrderTimeSelectionFragmentTest extends MenuScreens {

    @Test
    public void startsPickupOrderAsap() throws Exception {
        timeSelectionAtMainStreet();
        activity.findViewById(R.id.proceedButton).performClick();
        // The proceed button vanishing marks that the screen moved on, so the basket is read only
        // after the start request.
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        // 101 is the id of the store whose row the helper taps.
        assertEquals(101, serverBasket().getInt("vendorid"));
        assertEquals("pickup", serverBasket().getString("deliverymode"));
        assertEquals("asap", serverBasket().getString("timemode"));
    }

    @Test
    public void startsPickupOrderForALaterSlot() throws Exception {
        timeSelectionAtMainStreet();
        // The slot is chosen and its date captured before proceed is pressed, so the expected
        // value matches what was sent.
        Date slot = OrderScreens.laterSlot(activity);
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        assertEquals("advance", serverBasket().getString("timemode"));
        // The expected value uses the same yyyyMMdd HH:mm pattern as the server's timewanted
        // field. SimpleDateFormat formats in the JVM's default time zone, so this holds only if
        // the app sends the slot in that zone too.
        assertEquals(new SimpleDateFormat("yyyyMMdd HH:mm").format(slot), serverBasket().getString("timewanted"));
    }

    /** From the store list, Main Street (101), Order: the time screen of a new pickup basket. */
    private void timeSelectionAtMainStreet() throws Exception {
        nearTheStores();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The list under the locations tab, expected with 3 stores.
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        // Position 2 is the third row. If the stores were sorted differently, this would open
        // another store.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();   // Main Street, 101

        // The store's detail view, with its order button, appears after the tap.
        waitFor(() -> activity.findViewById(R.id.orderBtn) != null);
        activity.findViewById(R.id.orderBtn).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null);
    }
}
