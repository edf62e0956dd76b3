/*
 * Places two orders for a signed-in user and checks that the recent-orders list shows both, with
 * the later one on top. It then opens that order's details, cancels it through the confirm dialog,
 * and checks the status the order manager reads back.
 */
package com.seltatix.apps.stock.views.order.recent;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;

public class RecentOrdersFragmentTest extends AppTestCase {

    /** Job 20: two placed orders listed newest first; details show the lines; cancel. */
    @Test
    public void listsOpensAndCancelsRecentOrders() throws Exception {
        signIn();
        order("Double Stack", 2);
        // The returned order keeps its id for comparison with the listed order after cancelling.
        RecentOrder lemonade = order("Lemonade", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = fragment(activity.getSupportFragmentManager(), RecentOrdersFragment.class)
                .requireView().findViewById(R.id.recentOrdersRecyclerview);
        // A count of 2 alone can hold before the rows are drawn. The text check makes sure the
        // rows are laid out before child views are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && shown(list, "Double Stack") != null);
        // Child 0 is the top row. Finding the second order placed there shows the newest comes
        // first.
        View newest = list.getChildAt(0);
        assertNotNull(shown(newest, "Lemonade"));

        tap(newest, "View details");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_recent_order_details);
        waitFor(() -> shown(activity, "Lemonade") != null && shown(activity, "$3.02") != null);
        tap(activity, "Cancel order");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling returns to the dashboard home, which marks that the cancel finished.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_dashboard_home);
        // First entry of the recent orders from DataSource.OriginalData, expected to be the
        // cancelled order.
        RecentOrder onServer = OrderManager.getInstance().getRecentOrders(DataSource.OriginalData).get(0);
        assertEquals(lemonade.orderId, onServer.orderId);
        assertEquals("Canceled", onServer.status);
    }
}
