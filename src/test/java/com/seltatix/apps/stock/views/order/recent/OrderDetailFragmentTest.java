/*
 * Opens a placed order's details from the recent-orders list and checks the two actions offered
 * there. Reorder refills the basket with the order's lines, and Edit order reopens an order placed
 * for later as a basket. Both tests end by reading the basket held by the BasketManager singleton,
 * so they check the in-app state after each action. The private helper builds the dashboard
 * activity and taps View details on the top row of the list.
 */
package com.seltatix.apps.stock.views.order.recent;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.drabelio.manager.BasketManager;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;

public class OrderDetailFragmentTest extends AppTestCase {

    /** Job 20: reorder from an order's details fills the basket with its lines. */
    @Test
    public void reorderFillsTheBasket() throws Exception {
        signIn();
        // One placed order of two Double Stacks for the signed-in user; it is the row the helper
        // opens.
        order("Double Stack", 2);
        DashboardActivity activity = openDetailsOfTheOrder();
        waitFor(() -> shown(activity, "Reorder") != null);
        tap(activity, "Reorder");
        // The button must be both present and enabled. A click on a disabled button does nothing.
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null && activity.findViewById(R.id.proceedButton).isEnabled());
        activity.findViewById(R.id.proceedButton).performClick();
        // The basket is null until it is rebuilt, so the null check guards the read of its
        // products.
        waitFor(() -> BasketManager.getInstance().getBasket() != null
                && BasketManager.getInstance().getBasket().products.size() == 1);
        // The reordered line keeps the quantity of 2 from the original order.
        assertEquals(2, BasketManager.getInstance().getBasket().products.get(0).quantity);
    }

    /** An order placed for later opens as a basket for editing. */
    @Test
    public void editsAnOrderPlacedForLater() throws Exception {
        signIn();
        basket("Double Stack", 2);
        // Noon on the following day in the local zone, a time in the future, so the order placed
        // below is one for later.
        BasketManager.getInstance().setTimeWanted(new BasketTimeWanted(DateTime.now().plusDays(1).withTime(12, 0, 0, 0)));
        // Places the basket as an order, passing null to checkoutWithPayment.
        BasketManager.getInstance().checkoutWithPayment(null);
        DashboardActivity activity = openDetailsOfTheOrder();
        waitFor(() -> shown(activity, "Edit order") != null);
        tap(activity, "Edit order");
        waitFor(() -> BasketManager.getInstance().getBasket() != null
                && BasketManager.getInstance().getBasket().products.size() == 1);
        assertEquals(2, BasketManager.getInstance().getBasket().products.get(0).quantity);
    }

    /** Opens the details of the placed order of Double Stacks from the recent orders. */
    private DashboardActivity openDetailsOfTheOrder() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The list is looked up inside the RecentOrdersFragment's own view rather than the whole
        // activity.
        RecyclerView list = fragment(activity.getSupportFragmentManager(), RecentOrdersFragment.class)
                .requireView().findViewById(R.id.recentOrdersRecyclerview);
        waitFor(() -> shown(list, "Double Stack") != null);
        // Child 0 is the top row, which is the only order placed in these tests.
        tap(list.getChildAt(0), "View details");
        return activity;
    }
}
