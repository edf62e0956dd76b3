/*
 * Broadcast receiver that checks the active network through AppUtils.isNetworkConnected on each
 * broadcast it gets and starts DataSyncManager.syncAll(false) only when connected.
 */
package com.seltatix.apps.stock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seltatix.apps.stock.sync.DataSyncManager;

/**
 * Used for monitoring the network change
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = AppUtils.isNetworkConnected(context);
        Log.i("NetworkChangeReceiver", "IsConnected: " + isConnected);
        if (isConnected)
            DataSyncManager.syncAll(false);
    }
}
