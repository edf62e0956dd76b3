package com.seltatix.apps.stock.views.store;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the Locations tab lists the server's stores, nearest first. */
public class StoreListFragmentTest extends AppTestCase {

    @Test
    public void listsServerStoresNearestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.762);
        here.setLongitude(-89.679);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.dashboardBottomNavigationBar))
                .setSelectedItemId(R.id.nav_dashboard_locations);
        waitFor(() -> activity.findViewById(R.id.storeList) != null
                && ((RecyclerView) activity.findViewById(R.id.storeList)).getAdapter().getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.storeList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Lakeside", name(list, 0));
        assertEquals("Capitol Plaza", name(list, 1));
        assertEquals("Main Street", name(list, 2));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.nameText)).getText().toString();
    }
}
