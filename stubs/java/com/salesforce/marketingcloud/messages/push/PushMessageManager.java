/*
 * Stand-in for the Marketing Cloud SDK's PushMessageManager (com.salesforce.marketingcloud:
 * marketingcloudsdk). A Marketing Cloud push (data "_sid" = "SFMC") is posted as a notification
 * with the app's icon, channel and tap intent while push is on. c(), e() and f() are the shrunk
 * names the app calls for isPushEnabled(), disablePush() and enablePush().
 */
package com.salesforce.marketingcloud.messages.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.b0.NotificationMessage;
import com.salesforce.marketingcloud.b0.a_2;

public class PushMessageManager {
    static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private final Context context;
    private final a_2 options;
    private volatile boolean pushEnabled = true;
    private volatile String pushToken;

    public PushMessageManager(Context context, a_2 options) {
        this.context = context;
        this.options = options;
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public boolean handleMessage(RemoteMessage message) {
        if (!pushEnabled || !isMarketingCloudPush(message)) {
            return false;
        }
        NotificationMessage notification = new NotificationMessage(message.getData());
        String channelId = options.channelIdProvider != null
                ? options.channelIdProvider.getNotificationChannelId(context, notification) : DEFAULT_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, "Marketing", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(options.smallIconResId)
                .setContentTitle(notification.p())
                .setContentText(notification.c())
                .setSubText(notification.o())
                .setAutoCancel(true);
        if (options.launchIntentProvider != null) {
            builder.setContentIntent(options.launchIntentProvider.getNotificationPendingIntent(context, notification));
        }
        String id = message.getData().get("_m");
        NotificationManagerCompat.from(context).notify(id != null ? id.hashCode() : 0, builder.build());
        return true;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean c() {
        return pushEnabled;
    }

    public void e() {
        pushEnabled = false;
    }

    public void f() {
        pushEnabled = true;
    }
}
