/*
 * Reads a product message from JSON and keeps only its text; productid and message must both be
 * present.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductMessage {
    public String message;

    public ProductMessage(JSONObject json) throws JSONException {
        json.getLong("productid");
        this.message = json.getString("message");
    }
}
