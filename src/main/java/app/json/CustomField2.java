/*
 * Checks that a custom-field JSON object carries id, label, required, validationregex and
 * qualificationcriteria, each readable as its type. Construction fails with the exception from the
 * first read that does not succeed, rethrown by sneakyThrow.
 */
package app.json;

import org.json.JSONObject;

public class CustomField2 {


    public CustomField2(JSONObject sourceObject) {
        try
        {
            sourceObject.getLong("id");
            sourceObject.getString("label");
            sourceObject.getBoolean("required");
            sourceObject.getString("validationregex");
            sourceObject.getString("qualificationcriteria");

        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
