/*
 * Stand-in for the Marketing Cloud SDK's NotificationMessage (com.salesforce.marketingcloud:
 * marketingcloudsdk): a push message's fields read from its data, under the shrunk names the app
 * calls: c() alert, p() title, o() subtitle, q() URL opened on tap, g() media URL, i() custom keys.
 */
package com.salesforce.marketingcloud.b0;

import java.util.HashMap;
import java.util.Map;

public final class NotificationMessage {
    private final Map<String, String> data;

    public NotificationMessage(Map<String, String> data) {
        this.data = data;
    }

    public String c() {
        return data.get("alert");
    }

    public String p() {
        return data.get("title");
    }

    public String o() {
        return data.get("subtitle");
    }

    public String q() {
        return data.get("_od");
    }

    public String g() {
        return data.get("_mediaUrl");
    }

    public Map<String, String> i() {
        Map<String, String> customKeys = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("_") && !key.equals("alert") && !key.equals("title") && !key.equals("subtitle")) {
                customKeys.put(key, entry.getValue());
            }
        }
        return customKeys;
    }
}
