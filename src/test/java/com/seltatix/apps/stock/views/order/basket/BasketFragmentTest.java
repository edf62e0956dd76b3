/*
 * Basket screen check against the server. It starts an order at store 101, adds two products
 * straight to the BasketManager and navigates to the basket. It then drives row buttons, the
 * coupon field, the recommendations and checkout. Each step waits on shown text and then compares
 * with the server's basket. The private helpers find products by name, click a button in the row
 * holding a title, read a server line and type a coupon.
 */
package com.seltatix.apps.stock.views.order.basket;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.apps.stock.NavGraphDirections;
import com.seltatix.apps.stock.views.order.MenuScreens;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class BasketFragmentTest extends MenuScreens {

    /**
     * Job 17: the basket lists the server's lines and total; + and - change a quantity, - at one
     * removes the line; a wrong coupon shows the server's error, a good one is applied and
     * removed; recommendations come from the server and open their product; checkout opens with the
     * special instructions in the basket's custom field.
     */
    @Test
    public void basketQuantitiesCouponRecommendationsCheckout() throws Exception {
        startOrder();
        add("Double Stack");
        add("Lemonade");
        activity.navController.navigate(NavGraphDirections.actionGlobalOpenBasket());
        waitFor(() -> text("Double Stack") != null && text("Lemonade") != null);
        assertEquals(R.id.nav_basket, destination());
        // The total is rendered with two decimals, for example 12.5 becomes "12.50". It is matched
        // with contains because the label carries more than the number.
        String total = String.format("%.2f", serverBasket().getDouble("total"));
        assertTrue(((TextView) activity.findViewById(R.id.orderTotalTotalAmount)).getText().toString().contains(total));
        assertFalse(activity.findViewById(R.id.basket_service_ware).isShown());   // the menu has no service ware to offer

        row("Double Stack", R.id.basket_item_view_increase_quantity);
        // A row's title gains " (x2)" once its quantity is 2, and loses it when the quantity goes
        // back to 1.
        waitFor(() -> text("Double Stack (x2)") != null);
        assertEquals(2, line(0).getInt("quantity"));
        row("Double Stack (x2)", R.id.basket_item_view_decrease_quantity);
        waitFor(() -> text("Double Stack") != null);
        assertEquals(1, line(0).getInt("quantity"));
        row("Lemonade", R.id.basket_item_view_decrease_quantity);
        // Decreasing a quantity of one removes the Lemonade row, leaving one line on the server.
        waitFor(() -> text("Lemonade") == null);
        assertEquals(1, serverBasket().getJSONArray("products").length());

        promo("NOPE");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        // The message shown is the server's error text for the unknown code.
        assertEquals("This coupon code is not valid", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();
        promo("SAVE10");
        String remove = activity.getString(R.string.promo_code_remove);
        // The field's button switching to the remove label marks the coupon as applied.
        waitFor(() -> text(remove) != null);
        assertEquals("SAVE10", serverBasket().getJSONObject("coupon").getString("couponcode"));
        assertTrue(serverBasket().getDouble("coupondiscount") > 0);
        tap(text(remove));
        waitFor(() -> text(activity.getString(R.string.promo_code_apply)) != null);
        // After removal the server basket has no coupon field at all.
        assertFalse(serverBasket().has("coupon"));

        waitFor(() -> text("Fries") != null);
        assertNotNull(text("Onion Rings"));
        // Adding a recommendation opens its product screen, which asks for a size. Popping back
        // returns to the basket.
        row("Fries", R.id.addToOrderButton);
        waitFor(() -> destination() == R.id.nav_add_product && text("Choose a size") != null);
        activity.navController.popBackStack();
        waitFor(() -> text("Double Stack") != null);

        ((TextView) activity.findViewById(R.id.basket_special_requests)).setText("Extra napkins");
        activity.findViewById(R.id.basket_checkout_button).performClick();
        waitFor(() -> destination() == R.id.nav_checkout);
        // The special request travels as the basket's first custom field.
        JSONObject instructions = serverBasket().getJSONArray("customfields").getJSONObject(0);
        assertEquals("Special Instructions", instructions.getString("label"));
        assertEquals("Extra napkins", instructions.getString("value"));
    }

    /**
     * Every product with the name is added, each with quantity 1 and no options.
     */
    private void add(String name) {
        for (Product product : MenuCache.getInstance().getProducts(BasketManager.getInstance().getBasket().store)) {
            if (product.getProductName().equals(name)) {
                BasketManager.getInstance().addProduct(product, 1, new ArrayList<>(), "");
            }
        }
    }

    /**
     * The button is looked up under the title's parent, so the title and its buttons must share
     * that parent. A missing title gives a NullPointerException.
     */
    private void row(String name, int button) {
        ((View) text(name).getParent()).findViewById(button).performClick();
    }

    private JSONObject line(int index) throws Exception {
        return serverBasket().getJSONArray("products").getJSONObject(index);
    }

    private void promo(String code) {
        ((TextView) activity.findViewById(R.id.promocodes_input_view_input_field)).setText(code);
        activity.findViewById(R.id.promocodes_input_view_apply_button).performClick();
    }
}
