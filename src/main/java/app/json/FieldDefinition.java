package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldDefinition {
    // Only checks that the fields are present; the values are not kept.
    public FieldDefinition(JSONObject jsonObject) throws JSONException {
        long id = jsonObject.getLong("id");
        // Keys are lowercase; a missing key or wrong type throws JSONException.
        boolean isRequired = jsonObject.getBoolean("isrequired");
        String label =  jsonObject.getString("label");
        int maxLength = jsonObject.getInt("maxlength");
    }
}
