/*
 * Pairs each fulfillment kind with its API delivery-mode type and a string label, and converts
 * either a DeliveryMode or a label back to a constant. Both lookups return Unknown when nothing
 * matches.
 */
package app.order;

import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;

/**
 * Wraps a DeliveryModeType together with a label.
 */
@Deprecated
public enum FulfillmentType {
    Pickup(DeliveryModeType.PICKUP, "pickup"),
    Curbside(DeliveryModeType.CURBSIDE, "curbside"),
    Dispatch(DeliveryModeType.DISPATCH, "dispatch"),
    Delivery(DeliveryModeType.DELIVERY, "delivery"),
    DriveThru(DeliveryModeType.DRIVE_THRU, "drivethru"),
    Unknown(DeliveryModeType.UNKNOWN, "UNKNOWN")
    ;

    public final DeliveryModeType apiMode;
    public final String label;

    FulfillmentType(DeliveryModeType apiMode, String label) {
        this.apiMode = apiMode;
        this.label = label;
    }

    /**
     * Compares the given mode by reference against five DeliveryModeType constants in turn and
     * returns the first hit; any other mode, including null, gives Unknown.
     */
    public static FulfillmentType fromDeliveryMode(DeliveryMode mode) {
        if (DeliveryModeType.CURBSIDE == mode) {
            return Curbside;
        }
        if (DeliveryModeType.DISPATCH == mode) {
            return Dispatch;
        }
        if (DeliveryModeType.PICKUP == mode) {
            return Pickup;
        }
        if (DeliveryModeType.DRIVE_THRU == mode) {
            return DriveThru;
        }
        if (DeliveryModeType.DELIVERY == mode) {
            return Delivery;
        }
        return Unknown;
    }

    /**
     * Ignores case, so "DRIVETHRU" gives DriveThru and "unknown" matches Unknown's own label; null
     * or unmatched text also gives Unknown.
     */
    public static FulfillmentType fromLabel(String label) {
        if (label != null) {
            for (FulfillmentType e : values()) {
                if (label.equalsIgnoreCase(e.label))
                    return e;
            }
        }
        return Unknown;
    }
}
