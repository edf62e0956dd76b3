/*
 * Onboarding flow as a new user meets it from the resolver screen. The test turns pages forward
 * and back and checks the last page hides the next button. It opens log-in and sign-up from their
 * buttons, then launches again to check skip leads to the dashboard. Page changes are run by
 * idling the main looper before the pager is read.
 */
package com.seltatix.apps.stock.views.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.auth.AppSignUpActivity;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnBoardingActivityTest extends AppTestCase {

    /**
     * Without a signed-in user, the resolver screen is expected to start onboarding, which next
     * returns.
     */
    private static OnBoardingActivity launch() throws Exception {
        return next(Robolectric.buildActivity(ScreenResolutionActivity.class).setup().get());
    }

    @Test
    public void pagesTurnAndTheButtonsOpenLogInSignUpAndTheDashboard() throws Exception {
        OnBoardingActivity onBoarding = launch();
        ViewPager pager = onBoarding.findViewById(R.id.viewpager);
        // Two next taps from page 0 reach index 2, the last of the three pages, where the next
        // button is gone.
        assertEquals(3, pager.getAdapter().getCount());
        onBoarding.findViewById(R.id.nextPage).performClick();
        onBoarding.findViewById(R.id.nextPage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, onBoarding.findViewById(R.id.nextPage).getVisibility());
        onBoarding.findViewById(R.id.previousPage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        onBoarding.findViewById(R.id.loginButton).performClick();
        assertTrue(next(onBoarding) instanceof AppLogInActivity);
        onBoarding.findViewById(R.id.signUpButton).performClick();
        assertTrue(next(onBoarding) instanceof AppSignUpActivity);
        // After the sign-up tap, the onboarding screen is finishing.
        assertTrue(onBoarding.isFinishing());

        // A fresh launch is needed because the first screen is already finishing.
        onBoarding = launch();
        onBoarding.findViewById(R.id.skipButton).performClick();
        assertTrue(next(onBoarding) instanceof DashboardActivity);
        assertTrue(onBoarding.isFinishing());
    }
}
