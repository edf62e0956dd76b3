/*
 * Holds one order read from a JSON response and converts it into the SDK's RecentOrder model. The
 * JSON constructor fills the fields and parses the product, unavailable product, fee and custom
 * field arrays through their own data classes. toRecentOrder then turns each of those into SDK
 * objects and copies the scalar values across. The no-argument constructor leaves every field at
 * its default, so a caller building an instance by hand must set the fields before conversion.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class Order2 {

    public String orderId;
    public String oloId;
    public String status;
    public String arrivalStatus;
    public double subtotal;
    public double taxes;
    public double total;
    public double discount;
    public double tip;
    public boolean isEditable;
    public String orderRef;
    public String timePlaced;
    public String readyTime;
    public String timeMode;
    public long vendorId;
    public String vendorName;
    public String vendorReference;
    public String deliveryMode;
    public OrderProductData[] products;
    public OrderProductData[] unavailableProducts;
    public OrderFee2[] fees;
    public CustomField[] customFields;
    public DeliveryAddress deliveryAddress;
    public double customerHandOffCharge;

    public Order2() {}

   public RecentOrder toRecentOrder() {
        final RecentOrder recentOrder = new RecentOrder();
        recentOrder.orderId = orderId;
        recentOrder.oloId = oloId;
        recentOrder.status = status;
        recentOrder.arrivalStatus = arrivalStatus;
        // orderProducts is assigned only when products was present, so a missing products key
        // leaves the RecentOrder's list as its own class set it. unavailableProducts and
        // customFields below always get a fresh list.
        if (products != null) {
            recentOrder.orderProducts = new ArrayList();

            // Observable.from over an array emits synchronously on the calling thread, so the list
            // is complete by the time subscribe returns. An exception thrown by toOrderProduct has
            // no error handler here and surfaces from subscribe as OnErrorNotImplementedException.
            Observable.from(products)
                    .map(new Func1<OrderProductData, OrderProduct>() {
                        @Override
                        public OrderProduct call(OrderProductData productData) {
                            return productData.toOrderProduct();
                        }
                    })
                    .subscribe(new Action1<OrderProduct>() {
                        @Override
                        public void call(OrderProduct orderProduct) {
                            recentOrder.orderProducts.add(orderProduct);
                        }
                    });
        }
        recentOrder.unavailableProducts = new ArrayList();
        // The length check skips the pipeline for an empty array, leaving the empty list already
        // created.
        if (unavailableProducts != null && unavailableProducts.length != 0) {

            Observable.from(unavailableProducts)
                    .map(new Func1<OrderProductData, OrderProduct>() {
                        @Override
                        public OrderProduct call(OrderProductData productData) {
                            return productData.toOrderProduct();
                        }
                    })
                    .subscribe(new Action1<OrderProduct>() {
                        @Override
                        public void call(OrderProduct orderProduct) {
                            recentOrder.unavailableProducts.add(orderProduct);
                        }
                    });
        }
        // Fees follow the same rule as products: a missing fees key leaves orderFees unassigned.
        if (fees != null) {
            recentOrder.orderFees = new ArrayList();
            Observable.from(fees)
                    .map(OrderFee2::toOrderFee)
                    .subscribe(fee -> recentOrder.orderFees.add(fee));
        }
        recentOrder.subtotal = subtotal;
        recentOrder.taxes = taxes;
        recentOrder.total = total;
        recentOrder.discount = discount;
        recentOrder.tip = this.tip;

        recentOrder.orderRef = orderRef;
        recentOrder.timePlaced = timePlaced;
        recentOrder.readyTime = readyTime;
        recentOrder.timeMode = timeMode;
        recentOrder.deliveryMode = deliveryMode;
        recentOrder.vendorId = vendorId;
        recentOrder.vendorName = vendorName;
        recentOrder.vendorReference = vendorReference;
        recentOrder.isEditable = isEditable;
        // Custom fields become basket custom fields one by one through forEach, which also runs
        // synchronously here.
        recentOrder.customFields = new ArrayList();
        if(customFields != null){
            Observable.from(customFields)
                    .forEach(new Action1<CustomField>() {
                        @Override
                        public void call(CustomField customField) {
                            recentOrder.customFields.add(customField.toBasketCustomField());
                        }
                    });

        }
        // deliveryAddress is null when the JSON had none, and it is passed to setDeliveryAddress
        // as is.
        recentOrder.setDeliveryAddress(deliveryAddress);
        recentOrder.customerHandOffCharge = customerHandOffCharge;

        return recentOrder;
    }

    /**
     * All parsing sits in one try block, so any JSONException from a required key such as id,
     * status or total is rethrown unchanged through rethrow without this constructor declaring it.
     */
    public Order2(JSONObject json) {
        try {
            orderId = json.getString("id");
            oloId = json.getString("oloid");
            status = json.getString("status");
            arrivalStatus = json.getString("arrivalstatus");
            subtotal = json.getDouble("subtotal");
            taxes = json.getDouble("salestax");
            total = json.getDouble("total");
            // discount, tip and iseditable are optional: when the key is absent the field keeps
            // 0.0 or false, so a response without discount converts to a RecentOrder discount of
            // 0.0.
            if (json.has("discount"))
                discount = json.getDouble("discount");
            if (json.has("tip"))
                this.tip = json.getDouble("tip");
            if (json.has("iseditable"))
                isEditable = json.getBoolean("iseditable");
            orderRef = json.getString("orderref");
            timePlaced = json.getString("timeplaced");
            readyTime = json.getString("readytime");
            timeMode = json.getString("timemode");
            vendorId = json.getLong("vendorid");
            vendorName = json.getString("vendorname");
            vendorReference = json.getString("vendorextref");
            deliveryMode = json.getString("deliverymode");
            // Each nested array is optional, and a missing or JSON null key leaves the matching
            // field null. A present array is parsed element by element into an array of the same
            // length and order.
            if (!json.isNull("products")) {
                JSONArray jsonProducts = json.getJSONArray("products");
                products = new OrderProductData[jsonProducts.length()];
                for (int i = 0; i < jsonProducts.length(); i++) {
                    JSONObject jsonProduct = jsonProducts.getJSONObject(i);
                    products[i] = new OrderProductData(jsonProduct);
                }
            }
            if (!json.isNull("unavailableproducts")) {
                JSONArray jsonUnavailableProducts = json.getJSONArray("unavailableproducts");
                unavailableProducts = new OrderProductData[jsonUnavailableProducts.length()];
                for (int i = 0; i < jsonUnavailableProducts.length(); i++) {
                    JSONObject jsonProduct = jsonUnavailableProducts.getJSONObject(i);
                    unavailableProducts[i] = new OrderProductData(jsonProduct);
                }
            }
            if (!json.isNull("fees")) {
                JSONArray feesJSonArray = json.getJSONArray("fees");
                fees = new OrderFee2[feesJSonArray.length()];
                for (int i = 0; i < feesJSonArray.length(); i++) {
                    JSONObject jsonFee = feesJSonArray.getJSONObject(i);
                    fees[i] = new OrderFee2(jsonFee);
                }
            }
            if(!json.isNull("customfields")){
                JSONArray jsonCustomFields = json.getJSONArray("customfields");
                customFields = new CustomField[jsonCustomFields.length()];
                for (int i = 0; i < jsonCustomFields.length(); i++) {
                    JSONObject jsonCustomField = jsonCustomFields.getJSONObject(i);
                    customFields[i] = new CustomField(jsonCustomField);
                }
            }
            // Delivery address and hand-off charge are likewise optional, staying null and 0.0
            // when absent or null.
            if (json.has("deliveryaddress") && !json.isNull("deliveryaddress")) {
                deliveryAddress = new DeliveryAddress(json.getJSONObject("deliveryaddress"));
            }
            if (json.has("customerhandoffcharge") && !json.isNull("customerhandoffcharge")) {
                customerHandOffCharge = json.getDouble("customerhandoffcharge");
            }
        } catch (Throwable e) {
            // rethrow is declared to return RuntimeException so it can be used in a throw
            // statement, which tells the compiler the path ends here.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is erased at run time, so the original exception object, checked or not,
        // propagates as is. At the call site T is inferred as an unchecked type, which is why no
        // throws clause is needed.
        throw (T) e;
    }
}
