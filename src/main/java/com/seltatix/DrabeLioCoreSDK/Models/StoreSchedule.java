package com.seltatix.DrabeLioCoreSDK.Models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The opening ranges of one store for one kind of order (pickup, curbside, ...). schedule holds
 * every range in date order; monday to sunday hold the first range of each weekday.
 */
public class StoreSchedule {
    private long storeId;
    public String label;
    public String type;
    private List<StartEndTime> schedule;
    private StartEndTime monday;
    private StartEndTime tuesday;
    private StartEndTime wednesday;
    private StartEndTime thursday;
    private StartEndTime friday;
    private StartEndTime saturday;
    private StartEndTime sunday;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setSchedule(List<StartEndTime> schedule) {
        this.schedule = schedule;
    }

    /**
     * Takes the ranges keyed by weekday. Keys match on their first three letters in any case, so
     * "Mon" and "Monday" both fill monday.
     */
    public void fillValues(HashMap<String, StartEndTime> values) {
        for (Map.Entry<String, StartEndTime> entry : values.entrySet()) {
            String day = entry.getKey().length() < 3 ? "" : entry.getKey().substring(0, 3).toLowerCase(Locale.US);
            switch (day) {
                case "mon": monday = entry.getValue(); break;
                case "tue": tuesday = entry.getValue(); break;
                case "wed": wednesday = entry.getValue(); break;
                case "thu": thursday = entry.getValue(); break;
                case "fri": friday = entry.getValue(); break;
                case "sat": saturday = entry.getValue(); break;
                case "sun": sunday = entry.getValue(); break;
            }
        }
    }

    public StartEndTime getMonday() {
        return monday;
    }

    public StartEndTime getTuesday() {
        return tuesday;
    }

    public StartEndTime getWednesday() {
        return wednesday;
    }

    public StartEndTime getThursday() {
        return thursday;
    }

    public StartEndTime getFriday() {
        return friday;
    }

    public StartEndTime getSaturday() {
        return saturday;
    }

    public StartEndTime getSunday() {
        return sunday;
    }

    /**
     * Today's English weekday name, e.g. "Monday".
     */
    public String getCurrentDayName() {
        return new SimpleDateFormat("EEEE", Locale.US).format(new Date());
    }

    /**
     * Ranges keyed by their start day formatted with datePattern, in date order. A day with
     * several ranges keeps its first one.
     */
    public Map<String, StartEndTime> getOrderAheadSchedule(String datePattern) {
        Map<String, StartEndTime> map = new LinkedHashMap<>();
        if (schedule != null) {
            SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.US);
            for (StartEndTime time : schedule) {
                String day = format.format(time.getStartTime());
                if (!map.containsKey(day)) {
                    map.put(day, time);
                }
            }
        }
        return map;
    }

    /**
     * True when the time falls inside one of the ranges, ends included.
     */
    public boolean isASAPTimeValid(Date time) {
        if (schedule != null) {
            for (StartEndTime range : schedule) {
                if (!time.before(range.getStartTime()) && !time.after(range.getEndTime())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOpenNow() {
        return isASAPTimeValid(new Date());
    }

    /**
     * Today's opening range as "h:mm a - h:mm a", or null when the store has none today.
     */
    public String getImmediateStoreOpenTimings() {
        StartEndTime today = getOrderAheadSchedule("yyyyMMdd").get(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        if (today == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        return format.format(today.getStartTime()) + " - " + format.format(today.getEndTime());
    }
}
