/*
 * Delivery ordering from the order tab of the dashboard. A geocoder shadow supplies a known
 * address. The test picks the delivery tab, types and searches the street, and proceeds. It then
 * reads the server's basket through the inherited serverBasket helper to check the store, the mode
 * and the address parts. The DeviceSpinner shadow makes spinner selections reach listeners at
 * layout, as on a device.
 */
package com.seltatix.apps.stock.views.home.order.delivery;

import android.location.Address;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.MenuScreens;
import com.seltatix.apps.stock.views.order.OrderScreens;
import com.seltatix.apps.stock.views.store.StoreScreens.PlacesGeocoder;
import com.seltatix.apps.stock.widgets.SelectStoreDeliveryModeView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Job 14: a delivery order started with a typed address is a delivery basket to that address on the server. */
@Config(shadows = {PlacesGeocoder.class, OrderScreens.DeviceSpinner.class})
public class AppDeliveryFragmentTest extends MenuScreens {

    @Test
    public void startsDeliveryOrderAtTypedAddress() throws Exception {
        // Each part is set below so the basket's delivery address can carry the street and zip
        // code.
        Address oakSt = PlacesGeocoder.place("200 Oak St, Springfield, IL 62701", 39.795, -89.640);   // a few blocks from Main Street (101)
        oakSt.setSubThoroughfare("200");
        oakSt.setThoroughfare("Oak St");
        oakSt.setLocality("Springfield");
        oakSt.setAdminArea("IL");
        oakSt.setPostalCode("62701");
        oakSt.setCountryCode("US");
        // Assigned to the activity field inherited from MenuScreens, which serverBasket and the
        // other helpers rely on.
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.dashboardBottomNavigationBar)).setSelectedItemId(R.id.nav_dashboard_order);
        waitFor(() -> activity.findViewById(R.id.selectStoreDeliveryModeView) != null);
        ((SelectStoreDeliveryModeView) activity.findViewById(R.id.selectStoreDeliveryModeView)).getTabLayout().getTabAt(1).select();
        // The tab at index 1 is the one that brings up the place search field, which is waited for
        // before typing.
        waitFor(() -> activity.findViewById(R.id.places_autocomplete_search_input) != null);

        EditText search = activity.findViewById(R.id.places_autocomplete_search_input);
        search.setText("200 Oak St");
        // The search keyboard action is sent directly, as pressing search on the keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null);
        activity.findViewById(R.id.proceedButton).performClick();   // as soon as possible
        // The proceed button leaving the hierarchy marks that the order step has moved on, so the
        // server basket can now be read.
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        JSONObject basket = serverBasket();
        assertEquals(101, basket.getInt("vendorid"));
        assertEquals("delivery", basket.getString("deliverymode"));
        // The street is built from the sub-thoroughfare and thoroughfare set above, 200 and Oak
        // St.
        assertEquals("200 Oak St", basket.getJSONObject("deliveryaddress").getString("streetaddress"));
        assertEquals("62701", basket.getJSONObject("deliveryaddress").getString("zipcode"));
    }
}
