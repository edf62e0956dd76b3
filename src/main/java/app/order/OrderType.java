/*
 * Maps order types to string codes and looks them up without regard to case.
 */
package app.order;

public enum OrderType {
    Business("business"),
    Curbside("curbsidepickup"),
    Delivery("delivery"),
    Dispatch("dispatch"),
    DriveThru("drivethru"),
    Unknown("UNKNOWN"),
    ;

    public String code;

    OrderType(String label) {
        this.code = label;
    }

    /**
     * For example "CurbsidePickup" yields Curbside; null or an unmatched code yields Unknown.
     */
    public static OrderType fromCode(String code) {
        if (code != null) {
            for (OrderType e : values()) {
                if (code.equalsIgnoreCase(e.code))
                    return e;
            }
        }
        return OrderType.Unknown;
    }
}
