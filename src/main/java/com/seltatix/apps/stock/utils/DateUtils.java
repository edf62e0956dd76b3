package com.seltatix.apps.stock.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateUtils {

    /**
     * Get the day of month of the input date followed by its ordinal suffix.
     *
     * @param date Input date.
     *             For Eg: If the day of month is 11 then return "11th", if it's 23 then return "23rd"
     * @return Returns the day of month with its ordinal suffix.
     */
    private static String dayOrdinalSuffix(Date date) {
        String suffix;
        // The day of month is read in the device's default time zone.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day_in_month = calendar.get(Calendar.DAY_OF_MONTH);

        // 11th, 12th and 13th take "th" despite their last digit
        switch (day_in_month >= 11 && day_in_month <= 13 ? 0 : day_in_month % 10) {
            case 1:
                suffix = day_in_month + "st";
                break;
            case 2:
                suffix = day_in_month + "nd";
                break;
            case 3:
                suffix = day_in_month + "rd";
                break;
            // Covers endings 0 and 4 to 9 (10th, 20th, 24th) plus 11 to 13, which the switch maps
            // to 0.
            default:
                suffix = day_in_month + "th";
                break;
        }
        return suffix;
    }

    /**
     * Formats the given date with the given pattern. For the [EEEE, MMM] pattern the day of month
     * with its ordinal suffix is appended.
     *
     * @param date Date to be formatted
     * @param format_pattern pattern to format with
     * @return formatted date string
     */
    public static String formatDate(Date date, String format_pattern) {
        // Locale.US keeps day and month names in English whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format_pattern, Locale.US);
        String date_string = simpleDateFormat.format(date);
        // The suffix is added only for this exact pattern, e.g. "Tuesday, Mar" becomes "Tuesday,
        // Mar 3rd".
        if ("EEEE, MMM".equals(format_pattern)) {
            date_string = date_string + " " + dayOrdinalSuffix(date);
        }
        return date_string;
    }

    /**
     * Compare the era, year and day of year of two days in calendar
     *
     * @param day_1 A day in calendar
     * @param day_2 Another day in calendar
     * @return if both days are of same era, year and day of year then returns true, false otherwise
     */
    private static boolean isSameDay(Calendar day_1, Calendar day_2) {
        // Era and year are compared too, since DAY_OF_YEAR alone repeats every year.
        return day_1.get(Calendar.ERA) == day_2.get(Calendar.ERA)
                && day_1.get(Calendar.YEAR) == day_2.get(Calendar.YEAR)
                && day_1.get(Calendar.DAY_OF_YEAR) == day_2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Check if the input date is present day or not
     *
     * @param date Date to be checked
     * @return true if the input date is present day
     * false otherwise
     */
    public static boolean isToday(Date date) {
        Calendar date_calendar = Calendar.getInstance();
        date_calendar.setTime(date);
        // Compared against the current moment in the default time zone.
        return isSameDay(date_calendar, Calendar.getInstance());
    }

    /**
     * Convert string type date to date type
     *
     * @param date_string String date
     * @param pattern     date format pattern
     * @return date type date, or null if it cannot be parsed
     */
    public static Date parseDate(String date_string, String pattern) {
        Date retrieved_date = null;
        DateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        try {
            // parse reads from the start of the string and may ignore trailing text; a failure is
            // logged and null is returned, so callers must check for null.
            retrieved_date = simpleDateFormat.parse(date_string);
        } catch (ParseException e) {
            Timber.e(e);
        }
        return retrieved_date;
    }
}
