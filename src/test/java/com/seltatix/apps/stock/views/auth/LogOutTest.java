/*
 * Checks that signing out from the dashboard's drawer, confirmed in its dialog, ends the app's
 * session and also makes the server reject the old token.
 */
package com.seltatix.apps.stock.views.auth;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class LogOutTest extends AppTestCase {

    @Test
    public void logOutFromTheDrawerEndsTheSession() throws Exception {
        signIn();
        // Read while still signed in, so the old token can be tried again after sign-out.
        String token = UserSteps.token();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.signOutBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !UserSteps.signedIn());
        // A 401 for the old token shows the server ended the session as well.
        assertTrue(UserSteps.send("GET", "users/" + token, null).startsWith("401"));
    }
}
