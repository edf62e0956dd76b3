/*
 * Checks that a push message handed to the app's messaging service is posted as a notification
 * whose tap views the message's link, or opens the dashboard when the message has none. deliver
 * builds the message intent, runs the service through one start command, and reads the posted
 * notification back from the notification manager.
 */
package com.seltatix.apps.stock;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DrabeLioFirebaseMessagingServiceTest extends AppTestCase {

    @Test
    public void pushIsShownAndOpensItsLinkOrElseTheDashboard() {
        // A message with a link: the notification's pending intent must wrap an ACTION_VIEW intent
        // on exactly that link.
        Notification withLink = deliver("m1", "Burger night is on", "https://www.example.com/deal");
        assertEquals("Burger night is on", shadowOf(withLink).getContentText());
        Intent tap = shadowOf(withLink.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://www.example.com/deal", tap.getDataString());

        // Without the link extra, the tap must open the dashboard activity instead.
        Notification plain = deliver("m2", "Thanks for visiting", null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Hands a Marketing Cloud message to the app's messaging service, as Firebase does. */
    private static Notification deliver(String id, String alert, String link) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("_sid", "SFMC").putExtra("_m", id).putExtra("alert", alert);
        if (link != null) {
            message.putExtra("_od", link);
        }
        // The notification is read straight after this, with no looper run, so the service must
        // post it during this start command.
        Robolectric.buildService(DrabeLioFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up under the hash code of the message id, so m1 and m2 read
        // separate entries.
        return shadowOf(manager).getNotification(id.hashCode());
    }
}
