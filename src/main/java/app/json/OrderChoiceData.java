/*
 * Reads a choice's name and quantity from an order line in JSON and converts them into the SDK's
 * OrderChoice. Both keys are required, and a failed read escapes as the original JSONException
 * through rethrow, undeclared.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;

import org.json.JSONObject;

public class OrderChoiceData {
    public String name;
    public int quantity;

    public OrderChoiceData(JSONObject json) {
        try {
            name = json.getString("name");
            quantity = json.getInt("quantity");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public OrderChoice toOrderChoice() {
        return new OrderChoice(name, quantity);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
