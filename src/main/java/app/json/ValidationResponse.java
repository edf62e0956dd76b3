/*
 * Reads a basket validation response from JSON and keeps only the ready time. basketid, tax,
 * subtotal, total and readytime must all be present, and a failed read escapes as the original
 * JSONException via rethrow.
 */
package app.json;

import org.json.JSONObject;

public class ValidationResponse {
    public String readyTime;

    public ValidationResponse(JSONObject json) {
        try {
            json.getString("basketid");
            json.getDouble("tax");
            json.getDouble("subtotal");
            json.getDouble("total");
            readyTime = json.getString("readytime");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
