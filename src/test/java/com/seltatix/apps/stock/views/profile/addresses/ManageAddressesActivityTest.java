/*
 * Stores a delivery address on the account through raw API calls, then opens the address screen.
 * It checks the single row, deletes it through the dialog, and checks the empty state and the list
 * the server returns.
 */
package com.seltatix.apps.stock.views.profile.addresses;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.auth.UserSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ManageAddressesActivityTest extends AppTestCase {

    @Test
    public void savedAddressesListAndDelete() throws Exception {
        signIn();
        String token = UserSteps.token();
        // An earlier delivery order saved this address on the account.
        String basket = UserSteps.send("POST", "baskets/create", "{\"vendorid\":101,\"authtoken\":\"" + token + "\"}");
        // (?s) lets the dots cross line breaks. The greedy leading .* makes this capture the value
        // of the last "id" in the response. If nothing matches, the whole response is returned
        // unchanged.
        String id = basket.replaceAll("(?s).*\"id\":\"([^\"]+)\".*", "$1");
        UserSteps.send("PUT", "baskets/" + id + "/deliveryaddress",
                "{\"streetaddress\":\"12 Elm St\",\"city\":\"Springfield\",\"zipcode\":\"62701\"}");

        ManageAddressesActivity screen = Robolectric.buildActivity(ManageAddressesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.adress)).getText().toString().contains("12 Elm St"));
        list.getChildAt(0).findViewById(R.id.selectAddress).performClick();
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyState).getVisibility());
        // send returns the status code and the body joined by a space, so an empty address list
        // reads exactly as shown.
        assertEquals("200 {\"deliveryaddresses\":[]}", UserSteps.send("GET", "users/" + token + "/deliveryaddresses", null));
    }
}
