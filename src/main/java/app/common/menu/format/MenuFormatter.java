package app.common.menu.format;

/**
 * Display texts of menu names and calories. A menu name may carry its group before a bar, as in
 * "Pizzas | Margherita": the group is "Pizzas" and the name "Margherita". A name without a bar has
 * an empty group and stays as it is.
 */
public class MenuFormatter {

    private static final String GROUP_SEPARATOR = "|";

    public static String formatGroupName(String name) {
        if (name == null || !name.contains(GROUP_SEPARATOR)) {
            return "";
        }
        return name.substring(0, name.indexOf(GROUP_SEPARATOR)).trim();
    }

    public static String formatName(String name) {
        if (name == null || !name.contains(GROUP_SEPARATOR)) {
            return name;
        }
        return name.substring(name.lastIndexOf(GROUP_SEPARATOR) + 1).trim();
    }

    /**
     * "250" alone, or "250-480" when a different maximum is given (the separator defaults to "-").
     * No base calories give an empty string.
     */
    public static String formatCalories(String baseCalories, String maxCalories, String separator) {
        if (isBlank(baseCalories)) {
            return "";
        }
        if (isBlank(maxCalories) || maxCalories.equals(baseCalories)) {
            return baseCalories;
        }
        return baseCalories + (separator == null || separator.equals("null") ? "-" : separator) + maxCalories;
    }

    /**
     * As above, with pre put before a non-empty result, for example "+" for calories a modifier adds.
     */
    public static String formatCalories(String baseCalories, String maxCalories, String separator, String pre) {
        String calories = formatCalories(baseCalories, maxCalories, separator);
        return calories.isEmpty() ? calories : pre + calories;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }
}
