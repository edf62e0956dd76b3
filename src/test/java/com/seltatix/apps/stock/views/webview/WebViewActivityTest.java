/*
 * First checks that the drawer's privacy policy button starts an external view intent for the URL
 * in the string resources. The test then builds the in-app web page with that URL in its extras
 * and checks that its WebView loaded it, using Robolectric's shadow.
 */
package com.seltatix.apps.stock.views.webview;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void drawerLinkOpensItsPageAndTheWebPageLoadsItsUrl() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.privacyPolicyBtn).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the dashboard's shadow.
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(dashboard.getString(R.string.urlPrivacyPolicy), page.getDataString());

        // Nothing in the app starts the in-app page: it is opened with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("key_title", "Privacy").putExtra("key_url", page.getDataString());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow reports the last URL passed to the WebView, so no network access happens
        // here.
        assertEquals(page.getDataString(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
