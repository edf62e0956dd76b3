/*
 * Checkout for a signed-in user with one Double Stack in the basket. It places the order first
 * with no payment, expecting a refusal, and sets a 15% tip. It then pays in store and checks the
 * recent order's total and the confirmation screen. Last, it saves the order as a favourite
 * through the add-favourite screen.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.widget.EditText;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutFragmentTest extends AppTestCase {

    /** Job 18: no payment is refused; a tip is set; paid in store; the confirmation; saved as a favourite. */
    @Test
    public void placesAnOrderPaidInStoreAndSavesItAsAFavourite() throws Exception {
        signIn();
        basket("Double Stack", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.navController.navigate(R.id.nav_checkout);
        waitFor(() -> shown(activity, "Place order") != null);

        tap(activity, "Place order");
        // With no payment method chosen, placing the order shows a dialog saying the funds are
        // insufficient.
        waitFor(() -> dialog() != null && shown(dialog().getWindow().getDecorView(), "Insufficient funds") != null);
        dialog().dismiss();

        tap(activity, "15%");
        waitFor(() -> shown(activity, "$14.78") != null);  // 11.99 + 0.99 tax + 1.80 tip
        // A 15% tip on 11.99 is 1.7985, which the basket holds as 1.80.
        assertEquals(1.80, BasketManager.getInstance().getBasket().tip, 0.001);

        tap(activity, "Pay in store");  // a store payment takes no tip
        tap(activity, "Place order");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_checkout_success);
        List<RecentOrder> orders = OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
        assertEquals(1, orders.size());
        // Without the tip the total is 11.99 + 0.99 = 12.98.
        assertEquals(12.98, orders.get(0).total, 0.001);
        // The confirmation shows the order id with an "O" before it, and the total paid.
        waitFor(() -> shown(activity, "O" + orders.get(0).orderId) != null && shown(activity, "$12.98") != null);

        tap(activity, "Add to favorites");
        AddFavoriteOrderActivity favorite = next(activity);
        ((EditText) favorite.findViewById(R.id.orderName)).setText("Burger lunch");
        favorite.findViewById(R.id.doneBtn).performClick();
        // The favourite screen finishes once its save has completed, so the list is read only
        // after that.
        waitFor(favorite::isFinishing);
        List<FavoriteOrder> faves = OrderManager.getInstance().getFavoriteOrders(DataSource.OriginalData);
        assertEquals(1, faves.size());
        assertEquals("Burger lunch", faves.get(0).name);
    }
}
