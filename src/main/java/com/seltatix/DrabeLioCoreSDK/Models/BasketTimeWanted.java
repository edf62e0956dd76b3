package com.seltatix.DrabeLioCoreSDK.Models;

import org.joda.time.DateTime;

/**
 * The time a basket is wanted at, split into the parts the ordering API takes. month is 1 to 12.
 */
public class BasketTimeWanted {
    public boolean isManualFire;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    public BasketTimeWanted(DateTime time) {
        year = time.getYear();
        month = time.getMonthOfYear();
        day = time.getDayOfMonth();
        hour = time.getHourOfDay();
        minute = time.getMinuteOfHour();
    }
}
