/*
 * Holds one basket custom field, built either from a JSON object or from explicit values, and
 * converts it to the SDK BasketCustomField or back to JSON. toJson writes the same key names the
 * JSON constructor reads, so a field can pass through both.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;

import lombok.Lombok;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomField {
    public long id;
    public boolean required;
    public String label;
    public String scope;
    public String validationRegex;
    public String value;

    /**
     * All six keys must be present with matching types, with "isrequired" filling required. Any
     * parse error is rethrown unchecked through Lombok.sneakyThrow.
     */
    public CustomField(JSONObject json)  {
        try {
            this.id = json.getLong("id");
            this.required = json.getBoolean("isrequired");
            this.label = json.getString("label");
            this.scope = json.getString("scope");
            this.validationRegex = json.getString("validationregex");
            this.value = json.getString("value");
        } catch (Throwable e){Lombok.sneakyThrow(e);}
    }

    public CustomField(long id, boolean required, String label, String scope, String validationRegex, String value) {
        this.id = id;
        this.required = required;
        this.label = label;
        this.scope = scope;
        this.validationRegex = validationRegex;
        this.value = value;
    }

    public BasketCustomField toBasketCustomField() {
        return new BasketCustomField(this.id, this.required, this.label, this.scope, this.validationRegex, this.value);
    }

    /**
     * org.json's put removes a key when given null, so a null label, scope, validationRegex or
     * value is left out of the output. Reading the result back with the JSON constructor therefore
     * needs every string field to be non-null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject field = new JSONObject();
        field.put("id", id);
        field.put("isrequired", required);
        field.put("label", label);
        field.put("scope", scope);
        field.put("validationregex", validationRegex);
        field.put("value", value);
        return field;
    }
}
