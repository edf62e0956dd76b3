/*
 * Stand-in for the Marketing Cloud SDK's RegionJsonParser (com.salesforce.marketingcloud:
 * marketingcloudsdk): reads a region's centre ("center": latitude, longitude) and radius (metres)
 * from its JSON.
 */
package com.salesforce.marketingcloud.region;

import com.salesforce.marketingcloud.location.RefreshCenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegionJsonParser {
    private RegionJsonParser() {
    }

    public static RefreshCenter parseRefreshCenter(JSONObject json) throws JSONException {
        JSONObject center = json.getJSONObject("center");
        return new RefreshCenter(center.getDouble("latitude"), center.getDouble("longitude"));
    }

    public static int parseRefreshRadius(JSONObject json) throws JSONException {
        return json.getInt("radius");
    }
}
