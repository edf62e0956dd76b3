/*
 * Parses one basket line item, including its nested selected choices, from JSON and converts it to
 * the SDK BasketProduct. The constructor builds a ProductChoice for each element of "choices".
 * toBasketProduct later turns each of those into a BasketChoice, so both levels are parsed before
 * any conversion. Parse failures are rethrown unchecked through Lombok.sneakyThrow.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;

import java.util.ArrayList;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

public class BasketItem {
    public long id;
    public long productId;
    public String name;
    public int quantity;
    public double baseCost;
    public double totalCost;
    public String specialInstructions;
    public String recipient;
    public ProductChoice[] choices;

    /**
     * Keys are read in lower case except "productId", which must appear with exactly that casing.
     * An absent or null "recipient" leaves recipient null. An absent or null "choices" leaves
     * choices null rather than empty, and toBasketProduct handles that case.
     */
    public BasketItem(JSONObject json) {
        try {
            this.id = json.getLong("id");
            this.productId = json.getLong("productId");
            this.name = json.getString("name");
            this.quantity = json.getInt("quantity");
            this.baseCost = json.getDouble("basecost");
            this.totalCost = json.getDouble("totalcost");
            this.specialInstructions = json.getString("specialinstructions");

            if (!json.isNull("recipient")) {
                this.recipient = json.getString("recipient");
            }

            if (!json.isNull("choices")) {
                JSONArray choiceArray = json.getJSONArray("choices");
                this.choices = new ProductChoice[choiceArray.length()];
                for (int i = 0; i < choiceArray.length(); i++) {
                    choices[i] = new ProductChoice(choiceArray.getJSONObject(i));
                }
            }
        } catch (Throwable e) {Lombok.sneakyThrow(e);}
    }

    /**
     * product.choices is always a fresh list, empty when there are no choices. The Observable runs
     * without a scheduler, so map and subscribe execute synchronously on the calling thread. Every
     * converted choice is therefore added, in array order, before the product is returned.
     */
    public BasketProduct toBasketProduct() {
        final BasketProduct product = new BasketProduct();
        product.setName(this.name);
        product.basketProductId = this.id;
        product.productId = this.productId;
        product.quantity = this.quantity;
        product.recipientName = this.recipient;
        product.baseCost = this.baseCost;
        product.totalCost = this.totalCost;
        product.specialInstructions = this.specialInstructions;
        ProductChoice[] choiceArray = this.choices;
        product.choices = new ArrayList<BasketChoice>();
        if (choiceArray != null) {
             rx.Observable.from(choiceArray).map(new rx.functions.Func1<ProductChoice, BasketChoice>() {
                @Override
                public BasketChoice call(ProductChoice choice) {
                    return choice.toBasketChoice();
                }
            }).subscribe(new Action1<BasketChoice>() {
                @Override
                public void call(BasketChoice basketChoice) {
                    product.choices.add(basketChoice);
                }
            });
        }
        return product;
    }
}
