/*
 * Exposes a static accessor for a shared LoyaltyManager. It declares reads of loyalty info,
 * loyalty transactions and store check-ins, each taking a DataSource, and a refresh operation.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyInfo;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyTransaction;
import com.seltatix.DrabeLioCoreSDK.Models.StoreCheckIn;

import app.order.DataSource;

import java.util.List;

public class LoyaltyManager {
    private static LoyaltyManager instance;

    public static LoyaltyManager getInstance() {
        return instance;
    }

    public LoyaltyInfo getLoyaltyInfo(DataSource dataSource) {
        throw null;
    }

    public List<LoyaltyTransaction> getLoyaltyTransactions(DataSource dataSource) {
        throw null;
    }

    public List<StoreCheckIn> getCheckIns(DataSource dataSource) {
        throw null;
    }

    public void refresh() {
        throw null;
    }
}
