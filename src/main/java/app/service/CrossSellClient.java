/*
 * Fetches cross-sell suggestions for a basket: it serializes the basket to JSON, posts it with the
 * session id to the cross-sell endpoint through the shared ApiClient, and wraps the reply in a
 * ProductUpsellParser.
 */
package app.service;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.ProductUpsellParser;

import app.service.api.Service;
import app.drabelio.manager.ApiClient;
import app.core.ApiEndpoints;
import app.core.BasketJson;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellClient implements Service {

    public CrossSellClient() {
    }

    public ProductUpsellParser fetchCrossSell(Basket basket, String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        // If serialization throws, the error is logged and the empty object built above is posted
        // instead, so the request still goes out.
        try {
            json = BasketJson.toJson(basket);
        } catch (Exception e) {
            Logger.e(e);
        }
        JSONObject response = ApiClient.getInstance().post(ApiEndpoints.Endpoint.baskets_crosssell_v4, json.toString(), sessionId);
        return new ProductUpsellParser(response);
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void release() {
    }
}
