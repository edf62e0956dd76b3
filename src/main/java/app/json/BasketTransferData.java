/*
 * Parses a basket transfer response into an Order plus the names of items that could not be moved.
 * It then builds the SDK's BasketTransfer from both, handing the previous basket to
 * Order.toBasketKeepingFavorites.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketTransferData {
    public Order basket;
    public String[] itemsNotTransferred;

    public BasketTransferData(JSONObject json) throws JSONException {
        // The basket key is required; getJSONObject throws JSONException when it is missing.
        basket = new Order(json.getJSONObject("basket"));

        // A missing or JSON null itemsnottransferred leaves the array null rather than empty, and
        // toBasketTransfer passes that null on unchanged.
        if (!json.isNull("itemsnottransferred")) {
            JSONArray jsonArray = json.getJSONArray("itemsnottransferred");

            itemsNotTransferred = new String[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); i++) {
                itemsNotTransferred[i] = jsonArray.getString(i);
            }
        }
    }

    public BasketTransfer toBasketTransfer(Basket oldBasket) {
        BasketTransfer basketTransfer = new BasketTransfer();
        basketTransfer.basket = basket.toBasketKeepingFavorites(oldBasket);
        basketTransfer.itemsNotTransferred = itemsNotTransferred;
        return basketTransfer;
    }
}
