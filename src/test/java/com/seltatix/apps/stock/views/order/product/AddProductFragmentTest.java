package com.seltatix.apps.stock.views.order.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.MenuScreens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static com.seltatix.apps.stock.views.order.OrderScreens.dialog;
import static com.seltatix.apps.stock.views.order.OrderScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AddProductFragmentTest extends MenuScreens {

    /**
     * Job 16: a product shows its modifier groups; the chosen bun of a required single choice
     * stays chosen when tapped again; the product with a topping and quantity 2 lands in the
     * server's basket; tapping the basket line edits it (another topping, instructions).
     */
    @Test
    public void addProductWithModifiersThenEditLine() throws Exception {
        openMenu();
        tap(text("Burgers"));
        waitFor(() -> text("Classic Burger") != null);
        ((View) text("Classic Burger").getParent()).findViewById(R.id.selectButton).performClick();
        waitFor(() -> text("Bacon") != null);
        assertEquals(R.id.nav_add_product, destination());
        assertNotNull(text("Choose a bun"));
        assertNotNull(text("Add toppings"));

        tap(text("Brioche bun"));
        tap(text("Bacon"));
        activity.findViewById(R.id.increaseQuantityButton).performClick();
        activity.findViewById(R.id.productSubmitButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket && serverBasket().optJSONArray("products").length() == 1);
        JSONObject line = serverBasket().getJSONArray("products").getJSONObject(0);
        assertEquals("Classic Burger", line.getString("name"));
        assertEquals(2, line.getInt("quantity"));
        assertEquals("[Brioche bun, Bacon]", names(line.getJSONArray("choices")));

        waitFor(() -> text("Classic Burger (x2)") != null);
        tap(text("Classic Burger (x2)"));
        waitFor(() -> destination() == R.id.nav_update_product && text("Cheddar") != null);
        tap(text("Cheddar"));
        ((TextView) activity.findViewById(R.id.specialInstructionsInput)).setText("No pickles");
        activity.findViewById(R.id.productSubmitButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket);
        line = serverBasket().getJSONArray("products").getJSONObject(0);
        assertEquals(2, line.getInt("quantity"));
        assertEquals("[Brioche bun, Cheddar, Bacon]", names(line.getJSONArray("choices")));
        assertEquals("No pickles", line.getString("specialinstructions"));
    }

    /**
     * A required choice without a default ("Ice") is shown with its rule; adding the tea with it
     * left empty is refused with the server's message, the screen stays and the basket gains
     * nothing; once chosen, the same screen adds it.
     */
    @Test
    public void requiredChoiceLeftEmptyIsRefused() throws Exception {
        openIcedTea();
        assertNotNull(text("Ice"));
        assertNotNull(text("Choose one"));

        activity.findViewById(R.id.productSubmitButton).performClick();
        waitFor(() -> dialog() != null && shown(dialog().getWindow().getDecorView(), "Please choose Ice") != null);
        dialog().dismiss();
        assertEquals(R.id.nav_add_product, destination());
        assertEquals(0, serverBasket().getJSONArray("products").length());

        tap(text("Light ice"));
        activity.findViewById(R.id.productSubmitButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket && serverBasket().optJSONArray("products").length() == 1);
        assertEquals("[Light ice]", names(serverBasket().getJSONArray("products").getJSONObject(0).getJSONArray("choices")));
    }

    /**
     * The rules the screen keeps: a child group ("Sweetness") shows only under its chosen option,
     * with its default chosen, and goes with it to the basket; a multi-choice group takes no more
     * than its maximum; the choices stay with that visit.
     */
    @Test
    public void childGroupAndMaximumSelects() throws Exception {
        openIcedTea();
        assertNotNull(text("Choose up to 2"));
        assertNull(text("Sweetness"));
        tap(text("Peach"));
        waitFor(() -> text("Half sweet") != null);
        assertNotNull(text("Sweetness"));
        tap(text("Mango"));
        tap(text("Raspberry"));
        waitFor(() -> text("2 of 2 selected") != null);

        tap(text("Regular ice"));
        activity.findViewById(R.id.productSubmitButton).performClick();
        waitFor(() -> destination() == R.id.nav_basket && serverBasket().optJSONArray("products").length() == 1);
        assertEquals("[Regular ice, Peach, Half sweet, Mango]",
                names(serverBasket().getJSONArray("products").getJSONObject(0).getJSONArray("choices")));

        // A later visit starts again from the defaults, not from these choices.
        openIcedTea();
        assertNotNull(text("Choose up to 2"));
    }

    /** The Iced Tea's screen, from the menu's last category. */
    private void openIcedTea() throws Exception {
        openMenu();
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        waitFor(() -> text("Drinks") != null);
        tap(text("Drinks"));
        waitFor(() -> text("Iced Tea") != null);
        ((View) text("Iced Tea").getParent()).findViewById(R.id.selectButton).performClick();
        waitFor(() -> text("Light ice") != null);
    }

    private static String names(JSONArray choices) throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < choices.length(); i++) {
            names.append(i == 0 ? "" : ", ").append(choices.getJSONObject(i).getString("name"));
        }
        return "[" + names + "]";
    }
}
