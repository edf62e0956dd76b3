/*
 * Stand-in for the Marketing Cloud SDK's NotificationCustomizationOptions
 * (com.salesforce.marketingcloud:marketingcloudsdk), under the shrunk name the app calls:
 * a_2.b(small icon, launch intent provider, channel id provider) for create(...).
 */
package com.salesforce.marketingcloud.b0;

import android.app.PendingIntent;
import android.content.Context;

public final class a_2 {
    public final int smallIconResId;
    public final LaunchIntentProvider launchIntentProvider;
    public final ChannelIdProvider channelIdProvider;

    private a_2(int smallIconResId, LaunchIntentProvider launchIntentProvider, ChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    public static a_2 b(int smallIconResId, LaunchIntentProvider launchIntentProvider, ChannelIdProvider channelIdProvider) {
        return new a_2(smallIconResId, launchIntentProvider, channelIdProvider);
    }

    /** The PendingIntent a tap on the notification sends. */
    public interface LaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    /** The channel the notification is posted on. */
    public interface ChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }
}
