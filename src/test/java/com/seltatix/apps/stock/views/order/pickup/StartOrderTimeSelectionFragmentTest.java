package com.seltatix.apps.stock.views.order.pickup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drabelio.manager.BasketManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Job 14: a pickup order started at a chosen store for ASAP is a basket on the server. */
public class StartOrderTimeSelectionFragmentTest extends AppTestCase {

    @Test
    public void startsPickupOrderAsap() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(39.762);
        here.setLongitude(-89.679);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(manager).simulateLocation(here);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.dashboardBottomNavigationBar))
                .setSelectedItemId(R.id.nav_dashboard_locations);
        waitFor(() -> activity.findViewById(R.id.storeList) != null
                && ((RecyclerView) activity.findViewById(R.id.storeList)).getAdapter().getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.storeList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();   // Main Street, 101

        waitFor(() -> activity.findViewById(R.id.orderBtn) != null);
        activity.findViewById(R.id.orderBtn).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) != null);
        activity.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> activity.findViewById(R.id.proceedButton) == null);

        String basket = get("baskets/" + BasketManager.getInstance().getBasket().basketId);
        assertTrue(basket, basket.contains("\"vendorid\":101"));
        assertTrue(basket, basket.contains("\"deliverymode\":\"pickup\""));
        assertTrue(basket, basket.contains("\"timemode\":\"asap\""));
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestProperty("Authorization", "OloKey local-test-key");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        }
    }
}
