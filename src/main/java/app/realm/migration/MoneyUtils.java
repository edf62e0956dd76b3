package app.realm.migration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rounding and formatting of amounts in dollars, and the date formats the order times use.
 */
public class MoneyUtils {

    public enum DisplayFormat {
        Time("h:mm a");

        final String pattern;

        DisplayFormat(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double round(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundMoney(double value) {
        return round(value, 2);
    }

    /**
     * The amount stays in dollars, rounded to whole cents.
     */
    public static double toCents(double amount) {
        return round(amount, 2);
    }

    /**
     * For example formatDecimal(4.5, 2) gives "4.50".
     */
    public static String formatDecimal(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", round(value, decimals));
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String format(Date date, DisplayFormat format) {
        return getDateFormat(format.pattern).format(date);
    }
}
