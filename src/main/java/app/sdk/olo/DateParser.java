package app.sdk.olo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the ordering API's date-times, such as an order's timeplaced ("20240131 18:45").
 */
public class DateParser {

    private static final String FORMAT = "yyyyMMdd HH:mm";

    /**
     * Returns null for a null or unreadable value.
     */
    public static Date parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
