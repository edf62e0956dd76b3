/*
 * Drives the log-in screen against the seeded server: field validation, a rejected password, then
 * a correct one that signs in and starts the dashboard. The Google and Facebook buttons are also
 * covered; their provider screens are never run, and result intents are handed back to the
 * activity instead. Sign-in state and the current user's e-mail are read from the app's user
 * repository.
 */
package com.seltatix.apps.stock.views.auth;

import android.app.Activity;
import android.content.Intent;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.seltatix.apps.stock.views.auth.UserSteps.dialogMessage;
import static com.seltatix.apps.stock.views.auth.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppLogInActivityTest extends AppTestCase {

    private static String signedInEmail() {
        return DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser().getEmailAddress();
    }

    @Test
    public void logInShowsWhatIsWrongThenOpensTheDashboard() throws Exception {
        AppLogInActivity logIn = Robolectric.buildActivity(AppLogInActivity.class).setup().get();
        type(logIn, R.id.emailAddress, "pat@example");
        // With only the e-mail filled in, the button stays disabled.
        assertFalse(logIn.findViewById(R.id.loginButton).isEnabled());
        type(logIn, R.id.password, "Wrong0pass!");
        // Once a password is typed, the button takes the click even though the e-mail is
        // malformed; the problem is shown on the e-mail field instead.
        logIn.findViewById(R.id.loginButton).performClick();
        assertEquals(logIn.getString(R.string.auth_emailError),
                ((com.google.android.material.textfield.TextInputLayout) logIn.findViewById(R.id.emailAddressLayout)).getError());

        type(logIn, R.id.emailAddress, "pat@example.com");
        logIn.findViewById(R.id.loginButton).performClick();
        // The server's rejection arrives on another thread, so the test polls for the error
        // dialog.
        waitFor(() -> dialogMessage() != null);
        assertEquals("The e-mail address or password is incorrect", dialogMessage());
        assertFalse(UserSteps.signedIn());

        // dialogMessage only reads a showing dialog, so dismissing this one keeps it from
        // reporting the old message later.
        ShadowDialog.getLatestDialog().dismiss();
        type(logIn, R.id.password, "Passw0rd!");
        logIn.findViewById(R.id.loginButton).performClick();
        waitFor(UserSteps::signedIn);
        assertEquals("pat@example.com", signedInEmail());
        // The dashboard is started only after sign-in completes, so it is waited for separately.
        waitFor(() -> shadowOf(logIn).peekNextStartedActivity() != null);
        assertTrue(next(logIn) instanceof DashboardActivity);
    }

    @Test
    public void googleSignInGetsOrCreatesTheAccount() throws Exception {
        AppLogInActivity logIn = Robolectric.buildActivity(AppLogInActivity.class).setup().get();
        logIn.findViewById(R.id.googleLoginButton).performClick();
        // The chooser request is answered directly with a result intent that carries the account's
        // id, e-mail and names.
        ShadowActivity.IntentForResult chooser = shadowOf(logIn).getNextStartedActivityForResult();
        shadowOf(logIn).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g-1")
                .putExtra("email", "gina@example.com").putExtra("givenName", "Gina").putExtra("familyName", "Green"));
        waitFor(UserSteps::signedIn);
        assertEquals("gina@example.com", signedInEmail());
    }

    @Test
    public void facebookLogInSignsInTheLinkedAccount() throws Exception {
        // An earlier Facebook sign-in (say on another phone) linked this token to Pat's account.
        UserSteps.send("POST", "users/getorcreate",
                "{\"provider\":\"facebook\",\"providertoken\":\"EAAB-pat\",\"emailaddress\":\"pat@example.com\"}");
        // The server call above has already linked the token to the seeded account, so signing in
        // with the token alone must resolve to that account's e-mail.
        AppLogInActivity logIn = Robolectric.buildActivity(AppLogInActivity.class).setup().get();
        logIn.findViewById(R.id.facebookLoginButton).performClick();
        ShadowActivity.IntentForResult dialog = shadowOf(logIn).getNextStartedActivityForResult();
        // The login dialog's result carries only the access token and its expiry.
        shadowOf(logIn).receiveResult(dialog.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "EAAB-pat").putExtra("expires_in", 3600L));
        waitFor(UserSteps::signedIn);
        assertEquals("pat@example.com", signedInEmail());
    }
}
