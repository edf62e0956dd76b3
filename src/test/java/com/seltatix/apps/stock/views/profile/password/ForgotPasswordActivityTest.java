/*
 * Goes from the log-in screen to forgot password and checks that continue stays disabled for an
 * email without a top-level domain and enables for a full one. It then submits and compares the
 * dialog message with the success string.
 */
package com.seltatix.apps.stock.views.profile.password;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.auth.UserSteps.dialogMessage;
import static com.seltatix.apps.stock.views.auth.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppTestCase {

    @Test
    public void forgotPasswordFromTheLogInScreenSendsTheRequest() throws Exception {
        AppLogInActivity logIn = Robolectric.buildActivity(AppLogInActivity.class).setup().get();
        logIn.findViewById(R.id.forgotPasswordButton).performClick();
        // next gives the activity that the button click started.
        ForgotPasswordActivity forgot = next(logIn);
        type(forgot, R.id.forgotEmailEditText, "pat@example");
        // An address with no dot after the @ does not pass validation, so continue stays disabled.
        assertFalse(forgot.findViewById(R.id.continueButton).isEnabled());
        type(forgot, R.id.forgotEmailEditText, "pat@example.com");
        assertTrue(forgot.findViewById(R.id.continueButton).isEnabled());
        // The click sends the request only because the full address enabled the button above.
        forgot.findViewById(R.id.continueButton).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals(forgot.getString(R.string.forgot_password_success_message), dialogMessage());
    }
}
