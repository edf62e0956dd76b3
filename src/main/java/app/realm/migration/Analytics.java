package app.realm.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.order.EventType2;

/**
 * The app's own events: each one goes out as a local broadcast whose action is its eventName, and
 * receivers register for the events they want.
 */
public class Analytics {

    public static void track(Context context, EventType2 event) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(event.eventName));
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, EventType2 event) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(event.eventName));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static boolean isEvent(Intent intent, String eventName) {
        return eventName.equals(intent.getAction());
    }
}
