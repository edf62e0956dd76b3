/*
 * Parses a full order response, with its line items, fees, applied rewards, discounts, custom
 * fields, delivery address and coupon, into fields, then maps it onto the SDK Basket. The
 * constructor passes each nested array element to that element type's own JSON constructor, and
 * toBasket calls each element's conversion method. Arrays left null because their key was absent
 * or null become empty lists in the Basket. toBasketKeepingFavorites wraps toBasket to carry
 * client-side values from an earlier Basket into the new one.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Discount;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.ArrayList;
import java.util.List;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order {
    public String id;
    public String timeMode;
    public String earliestReadyTime;
    public String timeWanted;
    public long vendorId;
    public double tip;
    public double subtotal;
    public double salesTax;
    public double total;
    public boolean vendorOnline;
    public double couponDiscount;
    public double discount;
    public double deliveryFee;
    /**
     * Each of these arrays is null, not empty, when its key is absent or JSON null, and toBasket
     * turns a null array into an empty list.
     */
    public BasketItem[] products;
    public OrderFee2[] fees;
    public AppliedReward[] appliedRewards;
    public DiscountData[] discounts;
    public CustomField[] customFields;
    public String deliveryMode;
    public String contactNumber;
    public boolean allowsTip;
    /**
     * Minutes from "leadtimeestimateminutes", 0 when that key is absent.
     */
    public double leadTimeMinutes;
    /**
     * Read only by toBasket, which passes it to Basket.setDeliveryAddress when it is non-null.
     */
    private DeliveryAddress deliveryAddress;
    public CouponData coupon;

    /**
     * The keys id, timemode, timewanted, earliestreadytime, subtotal, salestax, total, tip,
     * coupondiscount, vendorid, vendoronline and deliverymode are required. A missing key or wrong
     * type makes a get* call throw, and Lombok.sneakyThrow lets that escape unchecked, so the
     * caller never receives a partly filled Order.
     */
    public Order(JSONObject json) {
        try {
            this.id = json.getString("id");

            this.timeMode = json.getString("timemode");
            this.timeWanted = json.getString("timewanted");
            this.earliestReadyTime = json.getString("earliestreadytime");
            this.subtotal = json.getDouble("subtotal");
            this.salesTax = json.getDouble("salestax");
            this.total = json.getDouble("total");
            this.tip = json.getDouble("tip");
            this.couponDiscount = json.getDouble("coupondiscount");
            this.discount = json.optDouble("discount", 0F);

            this.vendorId = json.getLong("vendorid");

            // The handoff charge becomes deliveryFee. has() only checks presence, so a key holding
            // JSON null still reaches getDouble and throws.
            if (json.has("customerhandoffcharge")) {
                this.deliveryFee = json.getDouble("customerhandoffcharge");
            }
            else {
                this.deliveryFee = 0F;
            }
            if (json.has("leadtimeestimateminutes")) {
                this.leadTimeMinutes = json.getDouble("leadtimeestimateminutes");
            }
            else {
                this.leadTimeMinutes = 0F;
            }
            // The final discount comes from this block, which overwrites the value set above. A
            // present but non-numeric "discount" throws here, even though optDouble would have
            // fallen back to 0.
            if (json.has("discount")) {
                this.discount = json.getDouble("discount");
            }
            else {
                this.discount = 0F;
            }

            this.vendorOnline = json.getBoolean("vendoronline");
            this.deliveryMode = json.getString("deliverymode");

            // Each element must be a JSON object. Its BasketItem constructor parses it, nested
            // choices included, and any failure there propagates out of this constructor.
            if (!json.isNull("products")) {
                JSONArray menuArray = json.getJSONArray("products");
                this.products = new BasketItem[menuArray.length()];
                for (int i = 0; i < menuArray.length(); i++)
                {
                    this.products[i] = new BasketItem(menuArray.getJSONObject(i));
                }
            }

            // Each fee object goes to OrderFee2, which requires description and amount and treats
            // note as optional.
            if (!json.isNull("fees")) {
                JSONArray menuArray = json.getJSONArray("fees");
                this.fees = new OrderFee2[menuArray.length()];
                for (int i = 0; i < menuArray.length(); i++)
                {
                    this.fees[i] = new OrderFee2(menuArray.getJSONObject(i));
                }
            }

            if (!json.isNull("appliedrewards")) {
                JSONArray menuArray = json.getJSONArray("appliedrewards");
                this.appliedRewards = new AppliedReward[menuArray.length()];
                for (int i = 0; i < menuArray.length(); i++)
                {
                    this.appliedRewards[i] = new AppliedReward(menuArray.getJSONObject(i));
                }
            }

            if (!json.isNull("discounts")) {
                JSONArray menuArray = json.getJSONArray("discounts");
                this.discounts = new DiscountData[menuArray.length()];
                for (int i = 0; i < menuArray.length(); i++)
                {
                    this.discounts[i] = new DiscountData(menuArray.getJSONObject(i));
                }
            }

            if (!json.isNull("customfields")) {
                JSONArray fieldArray = json.getJSONArray("customfields");
                this.customFields = new CustomField[fieldArray.length()];
                for (int i = 0; i < fieldArray.length(); i++)
                {
                    this.customFields[i] = new CustomField(fieldArray.getJSONObject(i));
                }
            }

            // allowsTip stays false when "allowstip" is absent.
            if (json.has("allowstip")) {
                this.allowsTip = json.getBoolean("allowstip");
            }

            if (!json.isNull("deliveryaddress")) {
                this.deliveryAddress = new DeliveryAddress(json.getJSONObject("deliveryaddress"));
            }

            if (json.has("contactnumber")) {
                this.contactNumber = json.getString("contactnumber");
            }
            // The coupon is parsed only when the key is present and non-null. Otherwise coupon
            // stays null and toBasket leaves the basket coupon unset.
            if (json.has("coupon") && !json.isNull("coupon")) {
                this.coupon = new CouponData(json.getJSONObject("coupon"));
            }
        } catch (Throwable e)  {Lombok.sneakyThrow(e);}
    }

    public String getId() {
        return id;
    }

    /**
     * previousBasket must be non-null. Its store and favorite order are passed to toBasket. Its
     * initial favorite products, initial favorite order and donation are then copied onto the new
     * basket, so those values match the previous basket instead of a new Basket's defaults.
     */
    public Basket toBasketKeepingFavorites(Basket previousBasket) {
        Basket newBasket = this.toBasket(previousBasket.store, previousBasket.favoriteOrder);
        newBasket.initialFavoriteProducts = previousBasket.initialFavoriteProducts;
        newBasket.initialFavoriteOrder = previousBasket.initialFavoriteOrder;
        newBasket.donation = previousBasket.donation;
        return newBasket;
    }

    //from oloOrder to Basket
    public Basket toBasket(Store store, FavoriteOrder favoriteOrder) {
        Basket basket = new Basket();
        basket.basketId = this.id;
        basket.vendorId = vendorId;
        basket.store = store;
        basket.favoriteOrder = favoriteOrder;
        if (this.coupon != null) {
            basket.coupon = this.coupon.toBasketCoupon();
        }
        BasketItem[] opProds = this.products;
        // The empty list is assigned first so products is never null. When the array exists, the
        // converted list replaces it.
        basket.products = new ArrayList<BasketProduct>();
        if (opProds != null){
            // toList emits a single list, which is empty for an empty array, so singleOrDefault
            // returns it and the default only applies if no list is emitted. toBlocking waits for
            // that list, and without a scheduler the mapping runs on the calling thread. The raw
            // List cast lets the converted list go into the typed field.
            basket.products = (List) rx.Observable.from(opProds).map(new rx.functions.Func1<BasketItem, BasketProduct>() {
                @Override
                public BasketProduct call(BasketItem item) {
                    return item.toBasketProduct();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<>());
        }
        OrderFee2[] opFees = this.fees;
        basket.fees = new ArrayList<OrderFee>();
        if (opFees != null){
            basket.fees = (List) rx.Observable.from(opFees).map(new rx.functions.Func1<OrderFee2 , OrderFee>() {
                @Override
                public OrderFee call(OrderFee2 orderFee) {
                    // A fee with a note uses the three-argument OrderFee constructor and one
                    // without uses the two-argument form, the same choice OrderFee2.toOrderFee
                    // makes.
                    return orderFee.getNote() != null ? new OrderFee(orderFee.getDescription(), orderFee.getNote(), orderFee.getAmount())
                            : new OrderFee(orderFee.getDescription(), orderFee.getAmount());
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<>());
        }
        basket.appliedRewards = new ArrayList<LoyaltyReward>();
        AppliedReward[] opLoyalty = this.appliedRewards;
        if (opLoyalty != null){
            basket.appliedRewards = (List) rx.Observable.from(opLoyalty).map(new rx.functions.Func1<AppliedReward, LoyaltyReward>() {
                @Override
                public LoyaltyReward call(AppliedReward reward) {
                    return reward.toLoyaltyReward();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<>());
        }
        basket.customFields = new ArrayList<BasketCustomField>();
        CustomField[] opCustomField = this.customFields;
        if (opCustomField != null) {
            basket.customFields = (List) rx.Observable.from(opCustomField).map(new rx.functions.Func1<CustomField, BasketCustomField>() {
                @Override
                public BasketCustomField call(CustomField field) {
                    return field.toBasketCustomField();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<>());
        }
        basket.appliedDiscounts = new ArrayList<Discount>();
        DiscountData[] opDiscount = this.discounts;
        if (opDiscount != null) {
            basket.appliedDiscounts = (List) rx.Observable.from(opDiscount).map(new rx.functions.Func1<DiscountData, Discount>() {
                @Override
                public Discount call(DiscountData discount) {
                    return discount.toDiscount();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<>());
        }
        // Only the exact lower-case string "asap" marks an ASAP order; for example "ASAP" or a
        // null timeMode gives false. Calling equals on the literal avoids a null dereference.
        basket.isAsapOrder = "asap".equals(this.timeMode);
        basket.timeWanted = this.timeWanted;
        basket.earliestReadyTime = this.earliestReadyTime;
        basket.subtotal = this.subtotal;
        basket.salesTax = this.salesTax;
        basket.total = this.total;
        basket.tip = this.tip;
        basket.couponDiscount = this.couponDiscount;
        basket.discount = this.discount;
        basket.deliveryFee = this.deliveryFee;
        basket.leadEstimateTimeInMins = this.leadTimeMinutes;
        basket.deliveryMode = this.deliveryMode;
        basket.vendorOnline = this.vendorOnline;
        basket.allowsTip = this.allowsTip;
        // Without an address, setDeliveryAddress is not called and the basket keeps whatever a new
        // Basket holds.
        if (deliveryAddress != null) {
            basket.setDeliveryAddress(deliveryAddress);
        }
        basket.contactNumber = this.contactNumber;
        return basket;
    }
}
