package com.seltatix.apps.stock.presenters.orders.favorites;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;
import com.seltatix.apps.stock.views.order.recent.RecentOrdersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.drabelio.manager.BasketManager;

import static com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragmentTest.favorites;
import static com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragmentTest.tapFavouriteIcon;
import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;

public class FavoriteOrderReorderTest extends AppTestCase {

    /** Job 21: a favourite's reorder fills the basket with its lines. */
    @Test
    public void reorderFillsTheBasket() throws Exception {
        signIn();
        order("Double Stack", 2);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView recent = fragment(activity.getSupportFragmentManager(), RecentOrdersFragment.class)
                .requireView().findViewById(R.id.recentOrdersRecyclerview);
        waitFor(() -> shown(recent, "Double Stack") != null);
        tapFavouriteIcon(recent.getChildAt(0));
        AddFavoriteOrderActivity add = next(activity);
        ((EditText) add.findViewById(R.id.orderName)).setText("My usual");
        add.findViewById(R.id.doneBtn).performClick();
        waitFor(() -> favorites(activity).getAdapter().getItemCount() == 1 && shown(favorites(activity), "Double Stack") != null);

        tap(favorites(activity).getChildAt(0), "Reorder");
        waitFor(() -> BasketManager.getInstance().getBasket() != null
                && BasketManager.getInstance().getBasket().products.size() == 1);
        assertEquals(2, BasketManager.getInstance().getBasket().products.get(0).quantity);
    }
}
