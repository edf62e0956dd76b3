/*
 * Drives a curbside checkout through the dashboard activity under Robolectric. It seeds a one-item
 * basket, opens it, switches the order type to curbside, fills the vehicle form, and checks the
 * custom fields stored on the server's basket. Each step waits for the state it produced before
 * the next step acts on it.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.widget.TextView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.NavGraphDirections;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.MenuScreens;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static com.seltatix.apps.stock.views.order.OrderScreens.basket;
import static org.junit.Assert.assertEquals;

public class CurbsideVehicleModalFragmentTest extends MenuScreens {

    /** Job 18: a basket switched to curbside asks for the car at checkout; its make, model and colour reach the server's basket. */
    @Test
    public void curbsideCheckoutSavesTheVehicle() throws Exception {
        basket("Double Stack", 1);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.navController.navigate(NavGraphDirections.actionGlobalOpenBasket());
        // The switch label comes from the header pattern in the string resources, with the
        // curbside order type filled in, so the text lookup follows whatever the resources hold.
        String curbside = activity.getString(R.string.basket_switch_to_header, activity.getString(R.string.order_type_curbside));
        waitFor(() -> text(curbside) != null);
        tap(text(curbside));
        // Both conditions must hold: the server's basket reports curbside, and the switch offer is
        // gone from the screen. Only then does the checkout click act on the updated basket.
        waitFor(() -> "curbside".equals(serverBasket().optString("deliverymode")) && text(curbside) == null);

        activity.findViewById(R.id.basket_checkout_button).performClick();
        // For a curbside basket, checkout goes to the vehicle modal first rather than straight to
        // the checkout screen.
        waitFor(() -> destination() == R.id.nav_curbside_vehicle_modal);
        ((TextView) activity.findViewById(R.id.vehicleMake)).setText("Honda");
        ((TextView) activity.findViewById(R.id.vehicleModel)).setText("Civic");
        ((TextView) activity.findViewById(R.id.vehicleColor)).setText("Red");
        activity.findViewById(R.id.submit_vehicle_modal).performClick();
        waitFor(() -> destination() == R.id.nav_checkout);

        // Custom fields come back as an array of label/value objects. Folding them into a map
        // keyed by label makes the checks independent of their order; a repeated label keeps its
        // last value.
        Map<String, String> fields = new HashMap<>();
        JSONArray saved = serverBasket().getJSONArray("customfields");
        for (int i = 0; i < saved.length(); i++) {
            fields.put(saved.getJSONObject(i).getString("label"), saved.getJSONObject(i).getString("value"));
        }
        assertEquals("Honda", fields.get("Make"));
        assertEquals("Civic", fields.get("Model"));
        assertEquals("Red", fields.get("Color"));
    }
}
