/*
 * Serializes one chosen modifier of a basket item into a JSON object, pairing the choice id and
 * quantity with the custom field objects that each CustomChoiceData element builds through its own
 * toJson.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketModifier {
    public long choiceId;
    public int quantity;
    public CustomChoiceData[] customFields;

    public BasketModifier(long choiceId, int quantity, CustomChoiceData[] customFields) {
        this.choiceId = choiceId;
        this.quantity = quantity;
        this.customFields = customFields;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("choiceid", choiceId);
        json.put("quantity", quantity);
        // A null array leaves the customfields key out entirely, while an empty array writes an
        // empty list.
        if (customFields != null) {
            JSONArray jsonCustomFields = new JSONArray();
            for (int i = 0; i < customFields.length; i++) {
                jsonCustomFields.put(i, customFields[i].toJson());
            }
            json.put("customfields", jsonCustomFields);
        }
        return json;
    }
}
