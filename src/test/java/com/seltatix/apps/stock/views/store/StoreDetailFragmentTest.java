package com.seltatix.apps.stock.views.store;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.session.DrabeLioUser;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: a store's details show its hours, and it can be set as the user's favourite. */
public class StoreDetailFragmentTest extends AppTestCase {

    @Test
    public void showsHoursAndSetsFavouriteOnServer() throws Exception {
        signIn();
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
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // Lakeside

        waitFor(() -> activity.findViewById(R.id.storeHoursRecycler) != null);
        assertEquals("2200 Lake Shore Dr", ((TextView) activity.findViewById(R.id.store_street_txt)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.openTodayTxt)).getText().length() > 0);
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.storeHoursRecycler)).getAdapter().getItemCount());

        activity.findViewById(R.id.favoriteIcon).performClick();
        waitFor(() -> {
            Long favourite = ((DrabeLioUser) DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser()).getFavoriteLocation();
            return favourite != null && favourite == 102L;
        });
    }
}
