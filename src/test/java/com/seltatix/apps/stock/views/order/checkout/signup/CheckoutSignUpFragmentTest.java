/*
 * Takes a guest from a one-item basket through the checkout form and payment in store to the
 * account form shown after ordering. It then checks the signed-in user and the dashboard greeting.
 * Controls are found mostly by their visible text, and each step waits for the text the next step
 * needs.
 */
package com.seltatix.apps.stock.views.order.checkout.signup;

import android.widget.EditText;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.*;

public class CheckoutSignUpFragmentTest extends AppTestCase {

    /**
     * Casts the found view to EditText. An id whose view is some other type throws
     * ClassCastException, and an id not on screen gives a NullPointerException.
     */
    private static void type(DashboardActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Job 19: a guest pays in store, then creates an account from the confirmation. */
    @Test
    public void guestCreatesAnAccountAfterOrdering() throws Exception {
        basket("Lemonade", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Navigates straight to checkout by destination id, without passing through the basket
        // screen.
        activity.navController.navigate(R.id.nav_checkout);
        waitFor(() -> shown(activity, "Place order") != null);
        type(activity, R.id.firstName, "Gus");
        type(activity, R.id.lastName, "Guest");
        type(activity, R.id.emailAddress, "gus@example.com");
        type(activity, R.id.phoneNumber, "5550103000");
        tap(activity, "Pay in store");
        tap(activity, "Place order");
        waitFor(() -> shown(activity, "Create account") != null);
        // The order total appears as text on the confirmation that offers account creation.
        assertNotNull(shown(activity, "$3.02"));

        type(activity, R.id.password, "Secret123!");
        type(activity, R.id.confirmPassword, "Secret123!");
        // The terms box is clicked rather than set, so its click handling runs as it would for a
        // user.
        activity.findViewById(R.id.checkoutTermsAndConditionsCehckbox).performClick();
        tap(activity, "Create account");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_dashboard_home);
        // The address typed at checkout becomes the new account's email, read back from the user
        // repository.
        assertEquals("gus@example.com",
                DrabeLioApplication.getAppComponent().getUserRepository().currentUser().getEmailAddress());
        waitFor(() -> shown(activity, "Gus!") != null);  // the dashboard greets the new account
    }
}
