/*
 * Lists store amenities with display labels and maps free-form label text back to a constant,
 * falling back to Unknown.
 */
package app.order;

public enum Amenity {
    MobileApp("Mobile App"),
    Wifi("WiFi"),
    DriveThru("Drive-Thru"),
    Treat("Treat Only"),
    OutdoorSeating("Outdoor Seating"),
    Food("Food & Treat"),
    Breakfast("Breakfast"),
    MobileDeals("Mobile Deals"),
    MobileOrderingRewards("Mobile Ordering & Rewards"),
    Unknown("unknown"),
    Tipping("Tipping"),
    ;

    public final String label;

    Amenity(String label) {
        this.label = label;
    }

    /**
     * Comparison ignores case and all whitespace, so "drive - thru" yields DriveThru; null or
     * unmatched text yields Unknown.
     */
    public static Amenity fromLabel(String label) {
        String rlabel = stripWhitespace(label).toLowerCase();
        for (Amenity st : values()) {
            if (stripWhitespace(st.label).toLowerCase().equals(rlabel))
                return st;
        }
        return Unknown;
    }

    public static String stripWhitespace(String s) {
        // Null becomes an empty string, so a null label cannot throw here.
        return s != null ? s.replaceAll("\\s+", "") : "";
    }
}
