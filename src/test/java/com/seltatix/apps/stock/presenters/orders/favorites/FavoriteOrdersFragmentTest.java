package com.seltatix.apps.stock.presenters.orders.favorites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.ViewIds;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;
import com.seltatix.apps.stock.views.order.recent.RecentOrdersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;

public class FavoriteOrdersFragmentTest extends AppTestCase {

    static RecyclerView favorites(DashboardActivity activity) {
        return fragment(activity.getSupportFragmentManager(), FavoriteOrdersFragment.class)
                .requireView().findViewById(ViewIds.favoriteOrdersList);
    }

    /** Taps a row's favourite icon: the one image of the card that takes taps. */
    static void tapFavouriteIcon(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapFavouriteIcon(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A signed-in user's recent order of two Double Stacks, saved as a favourite from the dashboard's recent tab. */
    static DashboardActivity saveFavourite() throws Exception {
        signIn();
        order("Double Stack", 2);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        saveAs(activity, "My usual", 1);
        return activity;
    }

    /** Saves the dashboard's latest recent order as a favourite under the name; the tab then lists count favourites, that one among them. */
    static void saveAs(DashboardActivity activity, String name, int count) throws Exception {
        RecyclerView recent = fragment(activity.getSupportFragmentManager(), RecentOrdersFragment.class)
                .requireView().findViewById(R.id.recentOrdersRecyclerview);
        waitFor(() -> shown(recent, "Double Stack") != null);
        tapFavouriteIcon(recent.getChildAt(0));
        AddFavoriteOrderActivity add = next(activity);
        ((EditText) add.findViewById(R.id.orderName)).setText(name);
        add.findViewById(R.id.doneBtn).performClick();
        waitFor(add::isFinishing);
        waitFor(() -> favorites(activity).getAdapter().getItemCount() == count && shown(favorites(activity), name) != null);
    }

    /** Job 21: recent orders saved as favourites are listed under their names and deleted. */
    @Test
    public void savesListsAndDeletesAFavourite() throws Exception {
        DashboardActivity activity = saveFavourite();
        saveAs(activity, "Ring night", 2);
        assertNotNull(shown(favorites(activity), "My usual"));
        assertFalse(favorites(activity).getChildAt(0).findViewById(R.id.trackButton).isShown());   // a favourite has no live order to track
        tapFavouriteIcon(favorites(activity).getChildAt(0));
        waitFor(() -> OrderManager.getInstance().getFavoriteOrders(DataSource.OriginalData).size() == 1);
    }
}
