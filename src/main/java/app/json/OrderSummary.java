/*
 * Reads an order summary's id. The timeplaced and vendorname keys must also be present strings, or
 * getString throws JSONException.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummary {
    public String id;

    public OrderSummary(JSONObject json) throws JSONException {
        this.id = json.getString("id");

        String  timePlaced = json.getString("timeplaced");
        String vendorName = json.getString("vendorname");
    }
}
