/*
 * Reads a discount amount and description from JSON and turns them into the SDK's Discount.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Discount;

import org.json.JSONObject;

public class DiscountData {
    public double amount;
    public String description;

    /**
     * Both keys are required; a missing key or a non-numeric amount throws JSONException, which
     * sneakyThrow rethrows unchecked.
     */
    public DiscountData(JSONObject jsonObject) {
        try {
            this.amount = jsonObject.getDouble("amount");
            this.description = jsonObject.getString("description");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Discount toDiscount() {
        Discount d = new Discount(amount, description);
        return d;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
