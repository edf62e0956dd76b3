/*
 * Toggles the promotional email switch on the app settings screen. It checks that both the user
 * repository and the server's account record the opt-out, then pauses and resumes the activity to
 * check that the switch redraws from the account.
 */
package com.seltatix.apps.stock.views.profile.settings;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.auth.UserSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppSettingsFragmentTest extends AppTestCase {

    @Test
    public void promoEmailSwitchIsStoredOnTheAccount() throws Exception {
        signIn();
        String token = UserSteps.token();
        // The controller is kept so the same activity can later be paused and resumed.
        ActivityController<AppSettingsActivity> screen = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        AppSettingsActivity settings = screen.get();
        RecyclerView list = settings.findViewById(R.id.profilesRecycler);
        // The screen shows five rows, and the second (index 1) is the email switch, which starts
        // checked for this account.
        waitFor(() -> list.getChildCount() == 5 && ((CompoundButton) list.getChildAt(1).findViewById(R.id.switchToggle)).isChecked());
        // Clicked rather than set, so the switch's listener runs and the change is sent.
        list.getChildAt(1).findViewById(R.id.switchToggle).performClick();
        waitFor(() -> !DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser().getEmailSubscription());
        // The server's user JSON carries emailOptIn false after the toggle.
        assertTrue(UserSteps.send("GET", "users/" + token, null).contains("\"emailOptIn\":false"));
        // Back on the screen, the switch shows what the account now holds.
        screen.pause().resume();
        waitFor(() -> list.getChildCount() == 5);
        assertFalse(((CompoundButton) list.getChildAt(1).findViewById(R.id.switchToggle)).isChecked());
    }
}
