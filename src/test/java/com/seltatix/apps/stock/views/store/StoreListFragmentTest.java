/*
 * Checks that the Locations tab lists the server's three seeded stores ordered by distance from
 * the simulated device position. Each row is read through its view holder's name text.
 */
package com.seltatix.apps.stock.views.store;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 12: the Locations tab lists the server's stores, nearest first. */
public class StoreListFragmentTest extends AppTestCase {

    @Test
    public void listsServerStoresNearestFirst() throws Exception {
        nearTheStores();

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // This waits until the list holds three real store rows and has been laid out, so all
        // three view holders exist.
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);

        assertEquals("Lakeside", name(list, 0));
        assertEquals("Capitol Plaza", name(list, 1));
        assertEquals("Main Street", name(list, 2));
    }

    /**
     * The holder is null for a position not laid out, so this relies on the list having been laid
     * out first.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.nameText)).getText().toString();
    }
}
