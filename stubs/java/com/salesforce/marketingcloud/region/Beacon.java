/*
 * Stand-in for the Marketing Cloud SDK's Beacon (com.salesforce.marketingcloud:marketingcloudsdk):
 * a proximity beacon read from its JSON (guid, major, minor); a payload without them throws.
 */
package com.salesforce.marketingcloud.region;

import com.salesforce.marketingcloud.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class Beacon {
    public static final String tag = SdkLogger.tag(Beacon.class);

    public final String guid;
    public final int major;
    public final int minor;

    public Beacon(JSONObject json) throws JSONException {
        guid = json.getString("guid");
        major = json.getInt("major");
        minor = json.getInt("minor");
    }
}
