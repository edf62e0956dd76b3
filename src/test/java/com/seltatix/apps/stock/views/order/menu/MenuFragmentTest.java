/*
 * Checks that the menu lists the server's categories and that opening one lists only its products,
 * using the helpers of MenuScreens on the dashboard activity.
 */
package com.seltatix.apps.stock.views.order.menu;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.MenuScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MenuFragmentTest extends MenuScreens {

    /** Job 15: the menu shows the server's categories; a category opens the list of its products. */
    @Test
    public void browseMenuAndCategory() throws Exception {
        openMenu();
        assertEquals(R.id.nav_menu, destination());
        assertNotNull(text("Sides"));
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // RecyclerView only lays out rows near the visible area. Scrolling to the last position
        // makes the final category a child view, so its text can be found.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        waitFor(() -> text("Drinks") != null);
        // Scrolling back to position 0 brings the first category back into the laid-out rows
        // before it is tapped.
        menu.scrollToPosition(0);
        waitFor(() -> text("Burgers") != null);

        tap(text("Burgers"));
        waitFor(() -> text("Classic Burger") != null);
        assertEquals(R.id.nav_product_list, destination());
        assertNotNull(text("Veggie Burger"));
        assertNotNull(text("Double Stack"));
        // The absence of a product from another category shows the list is filtered to the tapped
        // one.
        assertNull(text("Fries"));
    }
}
