/*
 * Changes the signed-in user's password. New and confirm are typed first, which leaves the
 * current-password field with its empty error and save disabled. A wrong current password is
 * rejected with an error, and the right one enables save. The test ends with the success dialog
 * and a log-in with the new password.
 */
package com.seltatix.apps.stock.views.profile.password;

import com.google.android.material.textfield.TextInputLayout;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.auth.UserSteps;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.seltatix.apps.stock.views.auth.UserSteps.dialogMessage;
import static com.seltatix.apps.stock.views.auth.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdatePasswordActivityTest extends AppTestCase {

    @Test
    public void changedPasswordLogsInAndAWrongCurrentOneIsShown() throws Exception {
        signIn();
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(screen, R.id.newPassword, "N3w-Passw0rd");
        type(screen, R.id.confirmPassword, "N3w-Passw0rd");
        // The current-password layout already shows the empty-password error, because only the new
        // fields have text.
        assertEquals(screen.getString(R.string.empty_password),
                ((TextInputLayout) screen.findViewById(R.id.forgotEmailLayout)).getError());
        assertFalse(screen.findViewById(R.id.saveButton).isEnabled());
        type(screen, R.id.forgotEmailEditText, "Passw0rd?");
        screen.findViewById(R.id.saveButton).performClick();
        // Save turns disabled again after the wrong password is rejected. The error is read once
        // that has happened.
        waitFor(() -> !screen.findViewById(R.id.saveButton).isEnabled());
        assertEquals(screen.getString(R.string.update_password_incorrect_password),
                ((TextInputLayout) screen.findViewById(R.id.forgotEmailLayout)).getError());
        type(screen, R.id.forgotEmailEditText, "Passw0rd!");
        // Typing the correct current password clears the state that kept save disabled.
        assertTrue(screen.findViewById(R.id.saveButton).isEnabled());
        screen.findViewById(R.id.saveButton).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals(screen.getString(R.string.update_password_success_message), dialogMessage());
        // The authenticate call returns a 200 status, which shows the server accepts the new
        // password.
        assertTrue(UserSteps.send("POST", "users/authenticate",
                "{\"login\":\"pat@example.com\",\"password\":\"N3w-Passw0rd\"}").startsWith("200"));
    }
}
