/*
 * Reads a modifier's availability window from JSON and copies it unchanged into the SDK's
 * ProductModifierAvailability. All five keys are required, so a missing one makes the constructor
 * throw JSONException, and the start and end dates stay as raw strings.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierAvailability;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifierAvailability {
    public boolean always;
    public String description;
    public String endDate;
    public boolean now;
    public String startDate;

    public ModifierAvailability(JSONObject json) throws JSONException {
        always = json.getBoolean("always");
        description = json.getString("description");
        endDate = json.getString("enddate");
        now = json.getBoolean("now");
        startDate = json.getString("startdate");
    }

    public ProductModifierAvailability toModifierAvailability() {
        return new ProductModifierAvailability(always, description, endDate, now, startDate);
    }
}
