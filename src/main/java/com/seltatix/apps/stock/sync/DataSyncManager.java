/*
 * Runs background downloads of the signed-in user's loyalty, news and order data and keeps three
 * shared lists recording each data type as completed, failed or in flight. syncAll starts one task
 * per type; claimSync lets a type start only when forced or previously failed, and only if it is
 * not already running. Each task's callback passes through onSyncComplete, which moves the type
 * into the completed or failed list, stores a timestamp on success and sends an analytics event.
 * markFailed lets callers push types back into the failed list and retry them at once.
 */
package com.seltatix.apps.stock.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.drabelio.core.api.CustomerProfile;

import app.realm.migration.Analytics;
import app.drabelio.manager.LoyaltyManager;
import app.drabelio.manager.NewsManager;
import app.drabelio.manager.OrderManager;
import app.order.EventType2;
import app.order.DataSource;
import app.core.TaskRunner;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

// Fetches the signed-in user's remote data in the background and tracks
// which data types have completed, failed or are still in flight.
public class DataSyncManager {

    /**
     * These static lists are the only sync state and are shared by every method; a type normally
     * sits in at most one of completed, failed or pending at a time.
     */
    static List<SyncDataType> completedTypes = new ArrayList<>();
    static List<SyncDataType> failedTypes = new ArrayList<>();
    static List<SyncDataType> pendingTypes = new ArrayList<>();

    /**
     * Each sync method follows the same pattern: claim the type, run the fetch in the background,
     * then record the result in onSyncComplete.
     */
    private static void syncAccountHistory(boolean force) {
        SyncDataType syncType = SyncDataType.AccountHistory;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                LoyaltyManager.getInstance().getLoyaltyTransactions(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    private static void syncAccountStatus(boolean force, CustomerProfile profile) {
        SyncDataType syncType = SyncDataType.AccountStatus;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                LoyaltyManager.getInstance().getLoyaltyInfo(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    private static void syncCheckInHistory(boolean force) {
        SyncDataType syncType = SyncDataType.CheckInHistory;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                LoyaltyManager.getInstance().getCheckIns(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    private static void syncFavoriteOrders(boolean force, CustomerProfile profile) {
        SyncDataType syncType = SyncDataType.FavoriteOrders;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                OrderManager.getInstance().getFavoriteOrders(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    private static void syncNotifications(boolean force) {
        SyncDataType syncType = SyncDataType.Notifications;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                NewsManager.getInstance().getNews(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    private static void syncRecentOrders(boolean force, CustomerProfile profile) {
        SyncDataType syncType = SyncDataType.RecentOrders;
        if (claimSync(force, syncType)) {
            TaskRunner.runAsyncWithCallback(() -> {
                OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
            }, error -> onSyncComplete(syncType, error));
        }
    }

    /**
     * Moves each given type into the failed list and out of completed and pending.
     */
    public static void markFailed(SyncDataType... types) {
        for (int i = 0; i < types.length; i++) {
            SyncDataType syncType = types[i];
            completedTypes.remove(syncType);
            failedTypes.add(syncType);
            pendingTypes.remove(syncType);
        }

        // A non-forced sync reruns only failed types, so this retries exactly the types just
        // marked, along with any that failed earlier.
        syncAll(false);
    }

    /**
     * Example: with force false, a type in the failed list and not pending returns true and is
     * marked pending; with force true but the type already pending, it returns false, so a fetch
     * never runs twice at once.
     */
    private static boolean claimSync(boolean force, SyncDataType syncType) {
        boolean canSync = (force || failedTypes.contains(syncType)) && !pendingTypes.contains(syncType);
        if (canSync) {
            pendingTypes.add(syncType);
            return true;
        }
        return false;
    }

    /**
     * Clears the pending and failed entries before re-adding to one list, so the final state
     * reflects only this attempt's outcome.
     */
    private static void onSyncComplete(SyncDataType syncType, Throwable error) {
        pendingTypes.remove(syncType);
        failedTypes.remove(syncType);

        if (error == null) {
            // The enum's string value is used as the preference key for the timestamp.
            saveLastUpdate(syncType.value);
            completedTypes.add(syncType);
            Logger.log(syncType.value + ": Success");
        } else {
            failedTypes.add(syncType);
            Logger.log(syncType.value + ": Failed");
        }

        // Tracked on success and failure alike.
        Analytics.track(DrabeLioApplication.getInstance(), EventType2.DataDownloaded);
    }


    /**
     * Writes the current time in milliseconds under the given key in the "lastTimeUpdates"
     * preferences file.
     */
    public static void saveLastUpdate(String key) {
        SharedPreferences prefs = DrabeLioApplication.getInstance().getSharedPreferences(
                "lastTimeUpdates", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long time = System.currentTimeMillis();
        editor.putLong(key, time);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    /**
     * Does nothing when no user is logged in.
     */
    public static void syncAll(boolean force) {
        if (!DrabeLioApplication.isLoggedIn()) {
            return;
        }
        // A forced sync resets all state, so every one of the six types below passes claimSync;
        // without force, only failed and not-pending types run.
        if (force) {
            completedTypes.clear();
            failedTypes.clear();
            pendingTypes.clear();
        }

        CustomerProfile profile = DrabeLioApplication.getAppComponent().getUserRepository().currentUser();
        syncAccountStatus(force, profile);
        syncAccountHistory(force);
        syncNotifications(force);
        syncCheckInHistory(force);
        syncRecentOrders(force, profile);
        syncFavoriteOrders(force, profile);
    }

    /**
     * UserData, GiftCards and RichMessages have no sync method here, so syncAll never starts them.
     */
    public enum SyncDataType {
        UserData("UserData"), AccountStatus("AccountStatus"), AccountHistory("AccountHistory"), CheckInHistory("CheckInHistory"), Notifications("Notifications"), GiftCards("GiftCards"), RecentOrders("RecentOrders"), FavoriteOrders("FavoriteOrders"), RichMessages("RichMessages");

        /**
         * String name used in log lines and as the last-update preference key.
         */
        public String value;

        SyncDataType(String value) {
            this.value = value;
        }
    }
}
