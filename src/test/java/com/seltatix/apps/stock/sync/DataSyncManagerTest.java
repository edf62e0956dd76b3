/*
 * Exercises the sync manager's shared state: completedTypes and failedTypes record each sync
 * type's outcome, and a preferences file keyed by type name holds the time of each successful
 * fetch. The first test runs a full sync and checks the recorded times and the cached recent
 * orders. The second test marks a type failed and sends a connectivity broadcast to trigger its
 * retry.
 */
package com.seltatix.apps.stock.sync;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;

import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;

import org.junit.Test;

import java.util.List;

import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.order;
import static org.junit.Assert.*;

public class DataSyncManagerTest extends AppTestCase {

    /** Job 27: a sync fetches the user's recent and favourite orders and records when it did. */
    @Test
    public void syncFetchesOrdersAndRecordsItsTime() throws Exception {
        signIn();
        RecentOrder placed = order("Lemonade", 3);
        SharedPreferences times = DrabeLioApplication.getInstance()
                .getSharedPreferences("lastTimeUpdates", Context.MODE_PRIVATE);
        // Taken before the sync starts, so any time the sync records must be at least this value.
        long before = System.currentTimeMillis();

        DataSyncManager.syncAll(true);
        waitFor(() -> DataSyncManager.completedTypes.contains(DataSyncManager.SyncDataType.RecentOrders)
                && DataSyncManager.completedTypes.contains(DataSyncManager.SyncDataType.FavoriteOrders)
                // the loyalty and news syncs end in shells: recorded as failed, for a later retry
                && DataSyncManager.failedTypes.contains(DataSyncManager.SyncDataType.AccountStatus));
        // A missing key reads as 0, which fails the check.
        assertTrue(times.getLong("RecentOrders", 0) >= before);
        assertTrue(times.getLong("FavoriteOrders", 0) >= before);
        List<RecentOrder> cached = OrderManager.getInstance().getRecentOrders(DataSource.CachedData);
        // The order placed just above must be the first entry of the cache.
        assertEquals(placed.orderId, cached.get(0).orderId);
    }

    /** Job 27: when the network comes back, a sync that failed runs again. */
    @Test
    public void networkChangeRetriesAFailedSync() throws Exception {
        signIn();
        // Clearing completedTypes means the wait below sees only the retry's completion, not one
        // left over from an earlier sync.
        DataSyncManager.completedTypes.clear();
        DataSyncManager.failedTypes.add(DataSyncManager.SyncDataType.RecentOrders);

        // The app must pick up this broadcast and rerun the types marked as failed.
        DrabeLioApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> DataSyncManager.completedTypes.contains(DataSyncManager.SyncDataType.RecentOrders));
        // A successful retry must also remove the type from failedTypes.
        assertFalse(DataSyncManager.failedTypes.contains(DataSyncManager.SyncDataType.RecentOrders));
    }
}
