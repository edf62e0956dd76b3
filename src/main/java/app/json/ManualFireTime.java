/*
 * Holds a manual-fire flag plus year, month, day, hour and minute integers, and serializes them to
 * JSON with the flag under the ismanualfire key. Values are stored exactly as passed, with no
 * range checks.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualFireTime {

    public boolean manualFire;
    public int     year;
    public int     month;
    public int     day;
    public int     hour;
    public int     minute;

    public ManualFireTime(boolean manual, int year, int month, int day, int hour, int minute) {
        this.manualFire = manual;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ismanualfire", manualFire);
        json.put("year", year);
        json.put("month", month);
        json.put("day", day);
        json.put("hour", hour);
        json.put("minute", minute);
        return json;
    }
}
