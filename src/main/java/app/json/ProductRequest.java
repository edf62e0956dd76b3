/*
 * Builds the JSON request body for adding a product to a basket. Choices arrive either as
 * ready-made BasketModifier objects or as SDK BasketChoice objects, which the second constructor
 * converts into modifiers carrying custom-field data. toJson then writes the scalar fields and
 * each modifier's own JSON.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRequest {
    public long productId;
    public int quantity;
    public String options;
    public String specialInstructions;
    public String recipient;
    public BasketModifier[] choices;

    /**
     * org.json's put removes a key when given null, so a null options, specialInstructions or
     * recipient is left out of the output rather than sent as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("productid", this.productId);
        json.put("quantity", this.quantity);
        json.put("options", this.options);
        json.put("specialinstructions", this.specialInstructions);
        json.put("recipient", this.recipient);

        // The "choices" key is written only for a non-empty array, so a null or zero-length array
        // produces no choices key at all.
        if (this.choices != null && this.choices.length > 0) {
            JSONArray jsonChoices = new JSONArray();
            for (int i = 0; i < this.choices.length; i++) {
                // Each modifier is put at the index matching its position, which gives the same
                // order as appending.
                jsonChoices.put(i, this.choices[i].toJson());
            }
            json.put("choices", jsonChoices);
        }

        return json;
    }

    public ProductRequest(long productId, int quantity, String options, String specialInstructions, String recipient, BasketModifier[] choices) {
        this.productId = productId;
        this.quantity = quantity;
        this.options = options;
        this.specialInstructions = specialInstructions;
        this.recipient = recipient;
        this.choices = choices;
    }

    /**
     * choices and each choice's customFields must be non-null, since their sizes are read
     * directly. Only optionId, quantity and each field's fieldId and value are carried over. For
     * example, two choices where the first has one custom field give a two-element modifier array
     * whose first entry holds one CustomChoiceData.
     */
    public ProductRequest(long productId, int quantity, String options, String specialInstructions, String recipient, List<BasketChoice> choices) {
        this.productId = productId;
        this.quantity = quantity;
        this.options = options;
        this.specialInstructions = specialInstructions;
        this.recipient = recipient;

        this.choices = new BasketModifier[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            BasketChoice choice = choices.get(i);
            CustomChoiceData[] customChoiceData = new CustomChoiceData[choice.customFields.size()];
            for (int c = 0; c < choice.customFields.size(); c++) {
                CustomChoiceField field = choice.customFields.get(c);
                customChoiceData[c] = new CustomChoiceData(field.fieldId, field.value);
            }
            this.choices[i] = new BasketModifier(choice.optionId, choice.quantity, customChoiceData);
        }
    }
}
