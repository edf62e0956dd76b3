/*
 * Covers three ways the Locations tab narrows its list. A typed place is resolved by the test
 * geocoder shadow, the Favourites tab needs a signed-in user, and the delivery filter is reached
 * by tapping a map marker and then its store card. Each case starts from the three-store list near
 * the simulated position and reads the names back in order.
 */
package com.seltatix.apps.stock.views.store;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.OrderScreens;
import com.seltatix.drabelio.feature.store.search.fragment.DeliveryModeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: on the Locations tab a place search narrows the list to the stores near that place, the
 * Favourites tab lists nearest first, and the delivery filter keeps the stores that deliver.
 */
public class StoreSearchTest extends AppTestCase {

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void placeSearchListsTheStoresNearThatPlace() throws Exception {
        nearTheStores();
        // The place must be registered before the search runs, because the shadow matches by the
        // start of its address line.
        PlacesGeocoder.place("West Grove", 39.74, -89.74);   // 3.5 miles from Lakeside, over 6 from the other two

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        // The search box lives with the map, so the main looper is advanced half a second before
        // the field is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the map comes up
        EditText search = activity.findViewById(R.id.places_autocomplete_search_input);
        search.setText("West Grove");
        // The search starts from the keyboard's search action, not from typing the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Geocoding and filtering run asynchronously, so this waits for the list to shrink to a
        // single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Lakeside"), names(list));
    }

    @Test
    public void favouritesTabListsNearestFirst() throws Exception {
        signIn();
        nearTheStores();

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();   // Favourites

        // The tab switch reloads the list, so the same three stores are waited for in the
        // Favourites tab.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Lakeside", "Capitol Plaza", "Main Street"), names(list));
    }

    @Test
    public void deliveryFilterKeepsTheStoresThatDeliver() throws Exception {
        signIn();
        nearTheStores();

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        activity.findViewById(R.id.showMapBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));           // the map comes up with Nearby's stores
        // The map view is the container's first child, and more than three children is taken as
        // its markers being added.
        ViewGroup map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mapContainer)).getChildAt(0);
        waitFor(() -> map.getChildCount() > 3);
        map.getChildAt(0).performClick();                                           // a store's marker shows its card
        View card = activity.findViewById(R.id.storeInfoCard);
        waitFor(() -> card.getVisibility() == View.VISIBLE);

        card.performClick();                                                        // which opens the filter
        waitFor(() -> filter(activity) != null && filter(activity).getView() != null);
        // Ticking the dialog's checkbox is what applies the delivery filter; the list is then read
        // without a further wait.
        filter(activity).getView().findViewById(R.id.selectionCheckBox).performClick();

        assertEquals(Collections.singletonList("Main Street"), names(list));
    }

    /** The delivery filter dialog, wherever the screen's fragments show it. */
    private static Fragment filter(DashboardActivity activity) {
        // The dialog can be shown by any of the screen's fragments, so the lookup goes through the
        // activity's fragment manager by class.
        return OrderScreens.fragment(activity.getSupportFragmentManager(), DeliveryModeDialog.class);
    }
}
