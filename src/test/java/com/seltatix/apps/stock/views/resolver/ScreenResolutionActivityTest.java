/*
 * Checks where the launcher activity sends the user. A signed-out launch opens onboarding and
 * finishes the launcher, and a signed-in launch starts the dashboard. Sign-in state comes from the
 * shared test base, and each case reads the activity the launcher starts next.
 */
package com.seltatix.apps.stock.views.resolver;

import android.app.Activity;

import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreenResolutionActivityTest extends AppTestCase {

    @Test
    public void signedOutLauncherOpensOnboarding() throws Exception {
        ScreenResolutionActivity launcher = Robolectric.buildActivity(ScreenResolutionActivity.class).setup().get();
        Activity next = next(launcher);
        assertTrue(next instanceof OnBoardingActivity);
        // The launcher must also finish, so that back from onboarding does not return to it.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void signedInLauncherOpensDashboard() {
        signIn();
        ScreenResolutionActivity launcher = Robolectric.buildActivity(ScreenResolutionActivity.class).setup().get();
        // Only the started intent's target class is compared here, so the dashboard itself is
        // never built.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
