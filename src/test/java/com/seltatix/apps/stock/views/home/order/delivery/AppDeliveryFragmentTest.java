package com.seltatix.apps.stock.views.home.order.delivery;

import android.location.Address;
import android.location.Geocoder;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.MenuScreens;
import com.seltatix.apps.stock.views.order.OrderScreens;
import com.seltatix.apps.stock.widgets.SelectStoreDeliveryModeView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Job 14: a delivery order started with a typed address is a delivery basket to that address on the server. */
@Config(shadows = {AppDeliveryFragmentTest.TownGeocoder.class, OrderScreens.DeviceSpinner.class})
public class AppDeliveryFragmentTest extends MenuScreens {

    /** The device's geocoder (none under Robolectric): it knows one street address, a few blocks from Main Street (101). */
    @Implements(Geocoder.class)
    public static class TownGeocoder {
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocationName(name, maxResults));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            if (!name.toLowerCase(Locale.US).startsWith("200 oak st")) {
                return Collections.emptyList();
            }
            Address a = new Address(Locale.US);
            a.setFeatureName("200");
            a.setSubThoroughfare("200");
            a.setThoroughfare("Oak St");
            a.setLocality("Springfield");
            a.setAdminArea("IL");
            a.setPostalCode("62701");
            a.setCountryCode("US");
            a.setAddressLine(0, "200 Oak St, Springfield, IL 62701");
            a.setLatitude(39.795);
            a.setLongitude(-89.640);
            return Collections.singletonList(a);
        }
    }

    @Test
    public void startsDeliveryOrderAtTypedAddress() throws Exception {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.dashboardBottomNavigationBar)).setSelectedItemId(R.id.nav_dashboard_order);
        waitFor(() -> activity.findViewById(R.id.selectStoreDeliveryModeView) != null);
        ((SelectStoreDeliveryModeView) activity.findViewById(R.id.selectStoreDeliveryModeView)).getTabLayout().getTabAt(1).select();
        waitFor(() -> activity.findViewById(R.id.places_autocomplete_search_input) != null);

        EditText search = activity.findViewById(R.id.places_autocomplete_search_input);
        search.setText("200 Oak St");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null);
        activity.findViewById(R.id.proceedButton).performClick();   // as soon as possible
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        JSONObject basket = serverBasket();
        assertEquals(101, basket.getInt("vendorid"));
        assertEquals("delivery", basket.getString("deliverymode"));
        assertEquals("200 Oak St", basket.getJSONObject("deliveryaddress").getString("streetaddress"));
        assertEquals("62701", basket.getJSONObject("deliveryaddress").getString("zipcode"));
    }
}
