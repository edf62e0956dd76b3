/*
 * Holds one schedule range as start, end and weekday strings, all required. A missing key throws
 * JSONException from the constructor.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleRange {

    public String start;
    public String end;
    public String weekday;
    public ScheduleRange(JSONObject jsonObject) throws JSONException {
       start = jsonObject.getString("start");
       end = jsonObject.getString("end");
       weekday = jsonObject.getString("weekday");

    }
}
