package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Models.PlaceholderModel;

import app.order.DataSource;

public interface LoyaltyService extends Service {

    /**
     * Gets the loyalty data.
     *
     * @param ds whether to use cached or freshly fetched data
     */
    PlaceholderModel fetchLoyaltyData(DataSource ds);
}
