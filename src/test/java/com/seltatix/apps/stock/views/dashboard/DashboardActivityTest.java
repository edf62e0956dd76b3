/*
 * Signed-in and server-down checks of the dashboard. The first test starts at the resolver screen,
 * waits for the server's promo and the greeting, switches bottom tabs away and back, opens the
 * promo's detail dialog and then the side drawer. The second stops the stub server and expects the
 * promo title to come from the time of day. The server is started again in a finally block so
 * later tests have it back. Two helpers support the checks: one finds the promo dialog by its tag,
 * and one searches a view tree for a visible text view holding a given text.
 */
package com.seltatix.apps.stock.views.dashboard;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalTime;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardActivityTest extends AppTestCase {

    @Test
    public void signedInHomeShowsGreetingServerPromoAndItsDetail() throws Exception {
        signIn();
        // With the user signed in, the resolver is expected to lead to the dashboard, which next
        // returns.
        DashboardActivity dashboard = next(Robolectric.buildActivity(ScreenResolutionActivity.class).setup().get());
        TextView promoTitle = dashboard.findViewById(R.id.promoTitleTxt);
        // The title is filled once the server's promo arrives, so the test waits for the text
        // rather than reading it at once.
        waitFor(() -> "Burger Night".contentEquals(promoTitle.getText()));
        assertTrue(shows(dashboard.findViewById(R.id.fragmentNavigationHost), "Pat!"));
        BottomNavigationView tabs = dashboard.findViewById(R.id.dashboardBottomNavigationBar);
        assertEquals(4, tabs.getMenu().size());
        assertTrue(tabs.getMenu().findItem(R.id.nav_dashboard_home).isChecked());
        // Going to the locations tab and back to home makes the home screen build its view again,
        // so the next wait is for the new promo background.
        tabs.findViewById(R.id.nav_dashboard_locations).performClick();
        waitFor(() -> dashboard.navController.getCurrentDestination().getId() == R.id.nav_dashboard_locations);
        tabs.findViewById(R.id.nav_dashboard_home).performClick();
        waitFor(() -> dashboard.findViewById(R.id.promoBackground) != null);

        dashboard.findViewById(R.id.promoBackground).performClick();
        // The dialog is null until the click's fragment transaction has run.
        waitFor(() -> dialog(dashboard) != null);
        assertTrue(shows(dialog(dashboard).requireView(), "Bring a friend: the second burger is on us."));

        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Every image button in the toolbar is clicked, which includes the navigation button that
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides in as frames are drawn; the host draws none, so frames are run here.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.START); frame++) {
            // At most 60 frames of 16 ms each, about 960 ms in all, before the open state is
            // asserted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The payments entry is visible in the drawer for a signed-in user.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.paymentsBtn).getVisibility());
    }

    @Test
    public void promoFallsBackToTheHourWhenTheServerIsDown() throws Exception {
        // With the server stopped, the app gets no promo and has to fall back on the time of day.
        StubServer.stop();
        try {
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            int hour = LocalTime.now().getHour();
            // Hours 0 to 10 expect the morning title, 11 to 16 the afternoon one, and 17 to 23 the
            // evening one. For example, hour 16 expects the afternoon title.
            String expected = dashboard.getString(hour < 11 ? R.string.daypart_morningTitle
                    : hour < 17 ? R.string.daypart_afternoonTitle : R.string.daypart_eveningTitle);
            TextView promoTitle = dashboard.findViewById(R.id.promoTitleTxt);
            waitFor(() -> expected.contentEquals(promoTitle.getText()));
        } finally {
            // The server is restarted even when the wait fails, so later tests in the run find it
            // up.
            startServer();
        }
    }

    private static DialogFragment dialog(DashboardActivity dashboard) {
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigationHost);
        // The dialog lives in the child fragment manager of the nav host, not the activity's own
        // manager. Casting a missing fragment gives null, which the waits above poll for.
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag("PromoDetailDialogFragment");
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shows(View view, String text) {
        // A view that is not VISIBLE rules out its whole subtree, because its children are never
        // searched.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The loop runs only for view groups, searching children depth-first and stopping at the
        // first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
