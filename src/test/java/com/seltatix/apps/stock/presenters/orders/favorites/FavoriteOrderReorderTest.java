/*
 * Checks that tapping Reorder on a saved favourite fills the app's basket with that favourite's
 * single line at its quantity of two.
 */
package com.seltatix.apps.stock.presenters.orders.favorites;

import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;

import app.drabelio.manager.BasketManager;

import static com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragmentTest.favorites;
import static com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragmentTest.saveFavourite;
import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;

public class FavoriteOrderReorderTest extends AppTestCase {

    /** Job 21: a favourite's reorder fills the basket with its lines. */
    @Test
    public void reorderFillsTheBasket() throws Exception {
        DashboardActivity activity = saveFavourite();
        tap(favorites(activity).getChildAt(0), "Reorder");
        // The basket may still be null while the reorder's network call runs, so both checks are
        // polled before the quantity is read.
        waitFor(() -> BasketManager.getInstance().getBasket() != null
                && BasketManager.getInstance().getBasket().products.size() == 1);
        assertEquals(2, BasketManager.getInstance().getBasket().products.get(0).quantity);
    }
}
