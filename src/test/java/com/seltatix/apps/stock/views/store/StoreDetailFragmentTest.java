/*
 * Drives one store through its detail screen. The test opens the dashboard's Locations list, taps
 * the first row and checks the street, today's opening text and the hours list. It then taps the
 * phone and directions rows, reading the intents they start, and taps the heart. Saving the
 * favourite is confirmed by polling the signed-in user in the app's repository rather than the UI.
 * Going back, it checks that the hearts in the list moved to the new favourite and that the
 * reopened details show it too.
 */
package com.seltatix.apps.stock.views.store;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.session.DrabeLioUser;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: a store's details show its hours, call and directions open the dialer and the map, and it can be set as the user's favourite, whose heart is then filled in its row and reopened details. */
public class StoreDetailFragmentTest extends AppTestCase {

    @Test
    public void showsHoursAndSetsFavouriteOnServer() throws Exception {
        signIn();
        nearTheStores();

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_locations, 3);
        assertEquals(R.drawable.ic_favorite_heart_red_filled, heart(list.findViewHolderForAdapterPosition(2).itemView));   // Main Street, the account's favourite
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // Lakeside

        // The hours list existing is taken as the sign that the detail screen has replaced the
        // list.
        waitFor(() -> activity.findViewById(R.id.storeHoursRecycler) != null);
        assertEquals("2200 Lake Shore Dr", ((TextView) activity.findViewById(R.id.store_street_txt)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.openTodayTxt)).getText().length() > 0);
        // Seven hour rows are expected for this seeded store.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.storeHoursRecycler)).getAdapter().getItemCount());

        activity.findViewById(R.id.phoneLayout).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the seeded store's phone number as a tel: URI, formatting
        // included.
        assertEquals("tel:(555) 010-1002", call.getData().toString());
        activity.findViewById(R.id.directionsLayout).performClick();
        // Only the prefix is compared, so whatever query the app appends after the coordinates is
        // not checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:39.76,-89.68?"));

        activity.findViewById(R.id.favoriteIcon).performClick();
        // Saving is asynchronous, so this polls the current user until its favourite becomes 102,
        // the id expected for the tapped store.
        waitFor(() -> {
            Long favourite = ((DrabeLioUser) DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser()).getFavoriteLocation();
            return favourite != null && favourite == 102L;
        });
        activity.onBackPressed();
        // Back returns to the list, which is waited for again until it holds the three stores.
        list = storeList(activity, 3);
        waitFor(() -> true);   // the list's posted tooltip check runs while its view is there
        // A fresh layout is needed so that view holders exist for positions 0 and 2 before they
        // are read.
        layOut(list, 1920);
        // The favourite moved: the first row now shows the red filled heart and the previous
        // favourite's heart turns grey.
        assertEquals(R.drawable.ic_favorite_heart_red_filled, heart(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(R.drawable.ic_favorite_heart_grey, heart(list.findViewHolderForAdapterPosition(2).itemView));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.storeHoursRecycler) != null);
        // On the detail screen a favourite shows a grey filled heart rather than the list's red
        // one.
        assertEquals(R.drawable.ic_favorite_heart_grey_filled, heart(activity.findViewById(R.id.favoriteIcon)));
    }

    /** The heart a store row or the details show, by its drawable. */
    private static int heart(View view) {
        // Robolectric's drawable shadow reports the resource the drawable was inflated from, so
        // the check only works while the icon is set from a resource id.
        return shadowOf(((ImageView) view.findViewById(R.id.favoriteIcon)).getDrawable()).getCreatedFromResId();
    }
}
