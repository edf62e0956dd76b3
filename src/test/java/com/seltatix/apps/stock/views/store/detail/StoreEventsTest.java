/*
 * Opens a store's detail screen from the Locations list and checks that its events section is
 * visible and lists only the event the server still holds as current.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 23: a store's details list the events the server holds for it. */
public class StoreEventsTest extends AppTestCase {

    @Test
    public void storeDetailsListServersEvents() throws Exception {
        nearTheStores();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Position 2 of the distance-ordered list is the store whose events are seeded.
        storeList(activity, R.id.nav_dashboard_locations, 3).findViewHolderForAdapterPosition(2).itemView.performClick();   // Main Street

        // Both the events list and its adapter are awaited, because the adapter is attached only
        // once the events load.
        waitFor(() -> activity.findViewById(R.id.eventsRecycler) != null
                && ((RecyclerView) activity.findViewById(R.id.eventsRecycler)).getAdapter() != null);
        RecyclerView events = activity.findViewById(R.id.eventsRecycler);
        // Laying the list out creates the row views that are read below.
        layOut(events, 1920);
        assertEquals(1, events.getAdapter().getItemCount());   // the other event has ended
        assertEquals("Trivia Night", ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storeDetailEventsLayout).getVisibility());
    }
}
