package com.seltatix.apps.stock.views.store;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** What the store screens' tests share: a device near the seeded stores, a dashboard tab's store list and its names. */
public final class StoreScreens {

    /** Grants the location permissions and puts the device near the seeded stores. */
    public static void nearTheStores() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.762);
        here.setLongitude(-89.679);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** Opens the dashboard tab and returns its store list once it holds count stores (not the no-store row), laid out as on a phone. */
    public static RecyclerView storeList(DashboardActivity activity, int tab, int count) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.dashboardBottomNavigationBar)).setSelectedItemId(tab);
        return storeList(activity, count);
    }

    /** The shown store list once it holds count stores, laid out as on a phone. */
    public static RecyclerView storeList(Activity activity, int count) throws InterruptedException {
        AppTestCase.waitFor(() -> activity.findViewById(R.id.storeList) != null
                && ((RecyclerView) activity.findViewById(R.id.storeList)).getAdapter().getItemCount() == count
                && ((RecyclerView) activity.findViewById(R.id.storeList)).getAdapter().getItemViewType(0) == 0);   // not the no-store row
        RecyclerView list = activity.findViewById(R.id.storeList);
        AppTestCase.layOut(list, 1920);
        return list;
    }

    /** The names of the stores the list shows, top to bottom. */
    public static List<String> names(RecyclerView list) {
        AppTestCase.layOut(list, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nameText);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    /** The device's geocoder (none under Robolectric): it knows the places a test puts in places, by the start of their first address line. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        public static final List<Address> places = new ArrayList<>();

        /** A place the geocoder finds by its name. */
        public static Address place(String name, double latitude, double longitude) {
            Address place = new Address(Locale.US);
            place.setFeatureName(name);
            place.setAddressLine(0, name);
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            places.add(place);
            return place;
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocationName(name, maxResults));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address place : places) {
                if (place.getAddressLine(0).toLowerCase(Locale.US).startsWith(name.toLowerCase(Locale.US))) {
                    found.add(place);
                }
            }
            return found;
        }
    }
}
