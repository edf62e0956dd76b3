/*
 * Parses a coupon JSON object that must hold both couponcode and description, and copies the two
 * strings into an SDK BasketCoupon. A missing key escapes the constructor as the original
 * JSONException, rethrown by sneakyThrow without a throws clause.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCoupon;

import org.json.JSONObject;

public class CouponData {

    public String couponCode;
    public String description;

    public CouponData(JSONObject data) {
        try
        {
            couponCode = data.getString("couponcode");
            description = data.getString("description");
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each call builds a new BasketCoupon that carries the two parsed strings.
     */
    public BasketCoupon toBasketCoupon() {
        BasketCoupon basketCoupon = new BasketCoupon();
        basketCoupon.couponCode = this.couponCode;
        basketCoupon.description = this.description;
        return basketCoupon;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
