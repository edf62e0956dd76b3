/*
 * Seeds an earlier order paid with a card kept on file, then opens payments from the dashboard. It
 * checks that the single row shows the card's last digits, removes the card through the confirm
 * dialog, and checks both the empty state and the billing accounts the user API returns. Seeding
 * goes through BasketManager, MenuCache and the store repository directly rather than through
 * screens. So only the payments screen and its delete flow are driven as a user would drive them.
 */
package com.seltatix.apps.stock.views.payments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria;
import com.seltatix.drabelio.core.api.values.DataOrigin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;
import app.drabelio.manager.SessionManager;
import app.olo.api.UserApi;

import static org.junit.Assert.assertEquals;

public class ManagePaymentMethodsFragmentTest extends AppTestCase {

    @Test
    public void savedCardIsListedAndDeleted() throws Exception {
        signIn();
        orderWithCardKeptOnFile();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.paymentsBtn).performClick();
        // rows returns null until the payments screen's list exists, so the null check comes
        // before the child count.
        waitFor(() -> rows(dashboard) != null && rows(dashboard).getChildCount() == 1);
        View row = rows(dashboard).getChildAt(0);
        // The label ends with the last four digits of the card number set in the seeding helper.
        assertEquals("Ending in 1111", ((TextView) row.findViewById(R.id.nameCard)).getText().toString());

        row.findViewById(R.id.removeCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves the list only after the confirm button is pressed.
        waitFor(() -> rows(dashboard).getChildCount() == 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.emptyState).getVisibility());
        // Zero saved accounts from the user API, called with the session's token, shows the delete
        // took effect beyond the screen.
        assertEquals(0, UserApi.getSavedBillingAccounts(SessionManager.getInstance().getToken("olo")).length);
    }

    /**
     * Looks the list up in the activity by id each time it is called, so the result follows
     * whichever screen is showing.
     */
    private static RecyclerView rows(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.recyclerView);
    }

    /** An earlier order at the seeded store, paid by a new card the user kept on file. */
    private static void orderWithCardKeptOnFile() throws Exception {
        // Store 101 is read from DataOrigin.ORIGINAL and cast to Store.
        Store store = (Store) DrabeLioApplication.getAppComponent().getStoreRepository()
                .getStore(new StoreByIdCriteria("101"), DataOrigin.ORIGINAL);
        // The store is set before products are added, because the menu products are looked up for
        // this same store.
        BasketManager.getInstance().setStore(store);
        // Each product named Lemonade is added once with no choices. If the menu has none, the
        // basket stays empty.
        for (Product p : MenuCache.getInstance().getProducts(store)) {
            if (p.getName().equals("Lemonade")) {
                BasketManager.getInstance().addProduct(p, 1, new ArrayList<>(), "");
            }
        }
        // setSaveOnFile(true) marks the new card to be kept on the account by the checkout.
        CreditCard card = new CreditCard();
        card.setCardnumber("4111111111111111");
        card.setCvv("123");
        card.setExpirymonth(12);
        card.setExpiryyear(2030);
        card.setZip("62701");
        card.setSaveOnFile(true);
        // Places the basket as an order paid with this card.
        BasketManager.getInstance().checkoutWithCard(card, null);
    }
}
