/*
 * Drives the sign-up screen against the seeded server. fillIn opens the screen in its on-boarding
 * mode and fills every field; callers vary only the password confirmation. The tests check several
 * things: that the terms box gates the create button, and that the fan-club values (zip, birthday,
 * favourite store) reach the server's account record. They also check that a mismatched
 * confirmation sends nothing, and that an Apple sign-up makes an account that its token alone can
 * find later. Server state is checked directly through UserSteps.send.
 */
package com.seltatix.apps.stock.views.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputLayout;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.seltatix.apps.stock.views.auth.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppSignUpActivityTest extends AppTestCase {

    /**
     * Returns the controller rather than the activity, so a test can still move the screen through
     * its lifecycle.
     */
    private static ActivityController<AppSignUpActivity> fillIn(String confirmation) {
        ActivityController<AppSignUpActivity> screen = Robolectric.buildActivity(AppSignUpActivity.class,
                AppSignUpActivity.createIntent(RuntimeEnvironment.getApplication(), AuthSource.ON_BOARDING)).setup();
        AppSignUpActivity signUp = screen.get();
        type(signUp, R.id.firstName, "Sam");
        type(signUp, R.id.lastName, "Newman");
        type(signUp, R.id.emailAddress, "sam@example.com");
        type(signUp, R.id.phoneNumber, "(555) 010-3000");
        type(signUp, R.id.password, "Secr3t!pw");
        type(signUp, R.id.passwordConfirmPassword, confirmation);
        return screen;
    }

    @Test
    public void signUpWithTheFanClubCreatesTheAccountAndOpensTheDashboard() throws Exception {
        ActivityController<AppSignUpActivity> screen = fillIn("Secr3t!pw");
        AppSignUpActivity signUp = screen.get();
        // Even with every field valid, the create button stays disabled until the terms are
        // accepted.
        assertFalse(signUp.findViewById(R.id.createAccount).isEnabled());
        signUp.findViewById(R.id.checkoutTermsAndConditionsCehckbox).performClick();
        assertTrue(signUp.findViewById(R.id.createAccount).isEnabled());

        signUp.findViewById(R.id.joinFanClubCheckbox).performClick();
        type(signUp, R.id.zipCode, "62701");
        signUp.findViewById(R.id.birthdayButton).performClick();
        // The date picker is the first child of the dialog's custom frame. Months count from zero,
        // so month 3 is April, and the server record later reads 1990-04-07.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) picker.findViewById(R.id.custom)).getChildAt(0)).updateDate(1990, 3, 7);
        // button1 is the dialog's positive button, which confirms the chosen date.
        picker.findViewById(android.R.id.button1).performClick();
        waitFor(() -> !picker.isShowing());
        signUp.findViewById(R.id.favoriteStoreSelectionView).performClick();
        Intent storePicker = shadowOf(signUp).getNextStartedActivity();
        // Stops and restarts the activity, as a real trip to the store picker would, so the result
        // arrives in the state in which a returning activity receives it.
        screen.pause().stop().restart().start();
        // The picker answers with store id 101 as a string; the server record must hold it as the
        // number 101.
        shadowOf(signUp).receiveResult(storePicker, Activity.RESULT_OK, new Intent().putExtra("store_id_key", "101"));
        screen.resume();

        assertTrue(signUp.findViewById(R.id.createAccount).isEnabled());
        signUp.findViewById(R.id.createAccount).performClick();
        // Account creation runs on another thread, and the dashboard being started marks it as
        // done.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertTrue(UserSteps.signedIn());
        assertTrue(next(signUp) instanceof DashboardActivity);
        // Reads the new account back by its auth token, to check that the fan-club values were
        // sent.
        String account = UserSteps.send("GET", "users/" + UserSteps.token(), null);
        assertTrue(account, account.contains("\"favoriteLocation\":101") && account.contains("\"dob\":\"1990-04-07\"")
                && account.contains("\"zipcode\":\"62701\""));
        // Logging in with the new credentials proves the password was stored; send's result begins
        // with the status code.
        assertTrue(UserSteps.send("POST", "users/authenticate",
                "{\"login\":\"sam@example.com\",\"password\":\"Secr3t!pw\"}").startsWith("200"));
    }

    @Test
    public void aConfirmationThatDiffersIsShownAndNothingIsSent() throws Exception {
        // The confirmation differs from the password only in its last character.
        AppSignUpActivity signUp = fillIn("Secr3t!pX").get();
        signUp.findViewById(R.id.checkoutTermsAndConditionsCehckbox).performClick();
        signUp.findViewById(R.id.createAccount).performClick();
        assertEquals(signUp.getString(R.string.password_confirm_password_do_not_match),
                ((TextInputLayout) signUp.findViewById(R.id.passwordConfirmPasswordLayout)).getError());
        // No account accepts the mismatched password, so the form was not submitted with it.
        assertTrue(UserSteps.send("POST", "users/authenticate",
                "{\"login\":\"sam@example.com\",\"password\":\"Secr3t!pX\"}").startsWith("401"));
    }

    @Test
    public void signUpWithAppleMakesTheAccountAndACancelledPageDoesNothing() throws Exception {
        AppSignUpActivity signUp = Robolectric.buildActivity(AppSignUpActivity.class,
                AppSignUpActivity.createIntent(RuntimeEnvironment.getApplication(), AuthSource.ON_BOARDING)).setup().get();
        signUp.findViewById(R.id.appleSignInButton).performClick();
        // A cancelled provider page returns no data. After one looper run nothing may have
        // happened: no session, no finished screen, no dialog.
        shadowOf(signUp).receiveResult(shadowOf(signUp).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor(() -> true);
        assertFalse(UserSteps.signedIn() || signUp.isFinishing() || UserSteps.dialogMessage() != null);

        // The second attempt succeeds and returns the identity token together with the e-mail and
        // the given and family names.
        signUp.findViewById(R.id.appleSignInButton).performClick();
        shadowOf(signUp).receiveResult(shadowOf(signUp).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("identityToken", "eyJ-ada").putExtra("email", "ada@example.com")
                        .putExtra("givenName", "Ada").putExtra("familyName", "Lane"));
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertTrue(next(signUp) instanceof DashboardActivity);
        // Apple's later sign-ins give the token alone: it names the account made with provider apple.
        assertTrue(UserSteps.send("POST", "users/getorcreate",
                "{\"provider\":\"apple\",\"providertoken\":\"eyJ-ada\"}").contains("ada@example.com"));
    }
}
