/*
 * Parses one product line of an order from JSON, including its chosen options, and converts it
 * into the SDK's OrderProduct, mapping each OrderChoiceData through toOrderChoice. Parsing errors
 * leave the constructor as the original exception via rethrow, so callers such as Order2 see a
 * JSONException without a throws clause.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class OrderProductData {
    public String name;
    public int quantity;
    public double totalCost;
    public String specialInstructions;
    public OrderChoiceData[] choices;

    public OrderProductData(JSONObject json) {
        try {
            name = json.getString("name");
            quantity = json.getInt("quantity");
            // totalcost is optional and stays 0.0 when absent, while name, quantity and
            // specialinstructions are required.
            if (json.has("totalcost"))
                totalCost = json.getDouble("totalcost");
            specialInstructions = json.getString("specialinstructions");
            // A missing or null choices key leaves choices null, and toOrderProduct then leaves
            // the product's choices unassigned.
            if (!json.isNull("choices")) {
                JSONArray jsonChoices = json.getJSONArray("choices");
                choices = new OrderChoiceData[jsonChoices.length()];
                for (int i = 0; i < jsonChoices.length(); i++) {
                    JSONObject jsonChoice = jsonChoices.getJSONObject(i);
                    choices[i] = new OrderChoiceData(jsonChoice);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public OrderProduct toOrderProduct() {
        OrderProduct orderProduct = new OrderProduct();
        orderProduct.setName(name);
        orderProduct.quantity = quantity;
        orderProduct.totalCost = totalCost;
        orderProduct.specialInstructions = specialInstructions;

        if (choices != null) {
            // toList emits exactly one list, so singleOrDefault returns it and never fails for
            // having more than one item; an empty choices array yields an empty list.
            orderProduct.choices = Observable.from(choices)
                    .map(new Func1<OrderChoiceData, OrderChoice>() {
                        @Override
                        public OrderChoice call(OrderChoiceData choiceData) {
                            return choiceData.toOrderChoice();
                        }
                    })
                    .toList()
                    .toBlocking()
                    .singleOrDefault(new ArrayList<OrderChoice>());
        }
        return orderProduct;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
