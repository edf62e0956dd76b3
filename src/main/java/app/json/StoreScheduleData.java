/*
 * Parses a store schedule JSON object, with its type, optional label and optional ranges, and
 * converts it into the SDK's StoreSchedule for a given store id. toStoreSchedule turns each
 * range's start and end strings into Dates with parseDate. It drops ranges that have no weekday or
 * a time that cannot be parsed. It then hands over both the full list of kept ranges and a
 * per-weekday map that holds the first kept range for each weekday. Parse failures are logged and
 * yield null instead of throwing.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class StoreScheduleData {

    public String type;

    public ScheduleRange[] ranges;

    public String label;

    public StoreScheduleData(JSONObject jsonObject) throws JSONException {

        type = jsonObject.getString("type");
        // Missing or null ranges leave the array null, which toStoreSchedule treats as no ranges.
        if (!jsonObject.isNull("ranges")) {
            JSONArray rangesArray = jsonObject.getJSONArray("ranges");
            ranges = new ScheduleRange[rangesArray.length()];
            for (int i = 0; i < rangesArray.length(); i++) {
                JSONObject rangeObject = rangesArray.getJSONObject(i);
                ranges[i] = new ScheduleRange(rangeObject);
            }
        }
        if (!jsonObject.isNull("label")) {
            label = jsonObject.getString("label");
        }
    }
    /**
     * Tries each pattern in order and returns the first successful parse, or null when all of them
     * fail.
     */
    private Date parseDate(String dateString) {

        String[] formatString = {"yyyyMMdd HH:mm"};
        Date date = null;
        for (int i = 0; i < formatString.length; i++) {
            date = parseDateWithFormat(dateString, formatString[i]);
            if (date != null)
                break;
        }
        return date;
    }

    private Date parseDateWithFormat(String dateString, String format) {

        try {
            SimpleDateFormat dateToParse = new SimpleDateFormat(format);
            Calendar currentCal = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            Date parsedDate = dateToParse.parse(dateString);
            cal.setTime(parsedDate);
            // For this pattern the parsed year, month and day replace today's. Otherwise
            // currentCal keeps the current date, and only the time below is applied.
            if (format.equals("yyyyMMdd HH:mm")) {
                currentCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                currentCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                currentCal.set(Calendar.DATE, cal.get(Calendar.DATE));
            }
            currentCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
            currentCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            // Seconds and milliseconds are zeroed, so a time of 09:30 becomes exactly 09:30:00.000
            // on the parsed day.
            currentCal.set(Calendar.SECOND,0);
            currentCal.set(Calendar.MILLISECOND, 0);
            return currentCal.getTime();
        } catch (Exception exception) {
            // Any failure, including a null input or a parse error, is logged and turned into null
            // so the caller can drop the range.
            Logger.log("Invalid date format. May use fallback format: "
                    + exception.getMessage());
            return null;
        }
    }

    public StoreSchedule toStoreSchedule(long storeId) {
        StoreSchedule storeSchedule = new StoreSchedule();
        storeSchedule.setStoreId(storeId);
        storeSchedule.label = this.label;
        storeSchedule.type = this.type;
        ScheduleRange[] scheduleRanges = this.ranges;
        ArrayList<StartEndTime> arrayList = new ArrayList<>();
        HashMap<String, StartEndTime> hashMap = new HashMap<>();

            if (scheduleRanges != null) {
                for (ScheduleRange scheduleRange : scheduleRanges) {

                    String week = scheduleRange.weekday;
                    Date startTime = this.parseDate(scheduleRange.start);
                    Date endTime = this.parseDate(scheduleRange.end);
                    // A range is kept only when its weekday is non-empty and both of its times
                    // parsed.
                    if (week != null && !week.isEmpty()) {
                        if (startTime != null && endTime != null) {
                            StartEndTime addTime = new StartEndTime(startTime, endTime);
                            arrayList.add(addTime);
                            // Only the first range seen for a weekday goes into the map. Later
                            // ranges for that weekday appear only in the list.
                            if (hashMap.get(week) == null) {
                                hashMap.put(week, addTime);
                            }
                        }
                    }
                }
            }
            storeSchedule.setSchedule(arrayList);
        storeSchedule.fillValues(hashMap);

        return storeSchedule;
    }
}
