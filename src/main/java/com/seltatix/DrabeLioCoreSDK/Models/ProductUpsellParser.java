/*
 * Reads upsell references from a product JSON object into two id lists, which the constructor
 * fills once. The constructor picks one of two private parsers, and each appends to the shared
 * lists that the getters return directly. The nested format yields only product ids, so external
 * ids stay empty there.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects upsell ids from a product JSON object. The format is chosen only by whether a "drabelio"
 * key exists.
 */
public class ProductUpsellParser {

    public ProductUpsellParser(JSONObject productJSON) throws JSONException {
        // Both lists are created before parsing so the parsers can append; an empty array leaves
        // both empty.
        productIds = new ArrayList<Long>();
        externalIds = new ArrayList<Long>();

        // When "drabelio" is present, any "upsellitems" array is ignored. A missing required array
        // throws JSONException.
        if (productJSON.has("drabelio")) {
            parseNewJSON(productJSON);
        } else {
            parseOldJSON(productJSON);
        }
    }

    private List<Long> productIds;

    public List<Long> getProductIds() {
        return productIds;
    }
    private List<Long> externalIds;


    public List<Long> getExternalIds() {
        return externalIds;
    }

    private void parseOldJSON(JSONObject productJSON) throws JSONException {
        JSONArray upsellItems = productJSON.getJSONArray("upsellitems");
        for (int i = 0; i < upsellItems.length(); i++) {
            JSONObject upsellJSOn = upsellItems.getJSONObject(i);
            // Any type other than exactly "product" goes to the external list, and get throws if
            // "type" is absent.
            if (upsellJSOn.get("type").equals("product")) {
                long id = upsellJSOn.getLong("chainproductid");
                productIds.add(id);
            } else {
                long id = upsellJSOn.getLong("externalid");
                externalIds.add(id);
            }
        }
    }

    private void parseNewJSON(JSONObject productJSON) throws JSONException {
        JSONObject drabelioObject = productJSON.getJSONObject("drabelio");
        JSONArray crossSell = drabelioObject.getJSONArray("cross_sell");
        for (int i = 0; i < crossSell.length(); i++) {
            // Every cross-sell entry counts as a product and must carry a chainproductid.
            JSONObject upsellJSOn = crossSell.getJSONObject(i);
            long id = upsellJSOn.getLong("chainproductid");
            productIds.add(id);
        }
    }
}
