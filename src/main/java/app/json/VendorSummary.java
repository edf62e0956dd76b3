/*
 * Reads the vendor id from "vendorid". The keys id and vendorname must also be present with
 * matching types, or construction throws JSONException.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorSummary {
    public long vendorId;

    public VendorSummary(JSONObject json) throws JSONException {
        long localId = json.getLong("id");
        this.vendorId = json.getLong("vendorid");
        String vendorName = json.getString("vendorname");
    }
}
