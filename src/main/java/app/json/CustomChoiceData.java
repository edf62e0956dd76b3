/*
 * Holds a custom choice as a field id and a value, built directly or from JSON. It converts to the
 * SDK's CustomChoiceField or to a JSONObject.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomChoiceData {
    public long fieldId;
    public String value;

    public CustomChoiceData(long fieldId, String value) {
        this.fieldId = fieldId;
        this.value = value;
    }

    /**
     * A missing or mistyped key makes getLong or getString throw JSONException, which is rethrown
     * unchecked so this constructor declares nothing.
     */
    public CustomChoiceData(JSONObject jsonObject) {
        try {
            this.fieldId = jsonObject.getLong("fieldId");
            this.value = jsonObject.getString("value");
        } catch (Throwable t) {
            // Putting throw before the call tells the compiler that the call never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    public CustomChoiceField toCustomChoiceField() {
        CustomChoiceField ccf = new CustomChoiceField(fieldId, value);
        return ccf;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fieldid", this.fieldId);
        jsonObject.put("value", this.value);

        return jsonObject;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
