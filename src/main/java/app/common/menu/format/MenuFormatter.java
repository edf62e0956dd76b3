package app.common.menu.format;

/**
 * Formats menu names and calories for display. A menu name may carry its group in front of a "|"
 * ("Pizzas|Margherita"): the group is the part before it, the name the part after it.
 */
public class MenuFormatter {

    private static final String GROUP_SEPARATOR = "|";

    /**
     * "" when the name has no group.
     */
    public static String formatGroupName(String name) {
        if (name == null) {
            return "";
        }
        int index = name.indexOf(GROUP_SEPARATOR);
        return index < 0 ? "" : name.substring(0, index).trim();
    }

    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        int index = name.indexOf(GROUP_SEPARATOR);
        return index < 0 ? name.trim() : name.substring(index + 1).trim();
    }

    public static String formatCalories(String baseCalories, String maxCalories, String separator) {
        return formatCalories(baseCalories, maxCalories, separator, "");
    }

    /**
     * "" without base calories, "pre" + base alone, or "pre" + base + separator + max when a range
     * is given. The API sends "null" for a missing value.
     */
    public static String formatCalories(String baseCalories, String maxCalories, String separator, String pre) {
        if (isMissing(baseCalories)) {
            return "";
        }
        if (isMissing(maxCalories)) {
            return pre + baseCalories;
        }
        return pre + baseCalories + (separator != null ? separator : "-") + maxCalories;
    }

    private static boolean isMissing(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }
}
