/*
 * Persists a recent order as a Realm object keyed by order id and converts between it and the
 * plain RecentOrder model. The RecentOrder constructor copies the scalar values and sets the store
 * id before anything else that needs it. It then rebuilds each nested list (products, unavailable
 * products, fees and custom fields) as a fresh RealmList by mapping elements through an RxJava
 * Observable and blocking for the result. toRecentOrder runs the reverse mapping through the
 * public getters, and each getter reads through its overriding accessor method. The setters are
 * plain field writes with no validation.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;

import io.realm.annotations.PrimaryKey;
import io.realm.c2;

import java.util.ArrayList;
import java.util.List;

public class RealmRecentOrder extends io.realm.RealmObject implements c2 {
    /**
     * Realm treats orderId as the primary key, so its value must be unique among stored
     * RealmRecentOrder objects.
     */
    @PrimaryKey
    private String orderId;
    private String oloId;
    private String status;
    /**
     * Filled from order.store in the constructor and handed to every RealmOrderProduct built
     * there.
     */
    private long storeId;
    private io.realm.RealmList<RealmOrderProduct> orderProducts;
    /**
     * Same element type as orderProducts but kept as a separate list; the constructor always
     * assigns it a non-null list, even when it is empty.
     */
    private io.realm.RealmList<RealmOrderProduct> unavailableProducts;
    /**
     * Each StoreCredit here is built from one OrderFee's description and amount.
     */
    private io.realm.RealmList<StoreCredit> fees;
    private double subtotal;
    private double taxes;
    private double total;
    /**
     * discount and tip are public, unlike the other fields, so code outside the class can write
     * them without the setters.
     */
    public double discount;
    public double tip;
    private String orderRef;
    /**
     * timePlaced and readyTime are kept as Strings and passed through unchanged in both
     * directions; nothing here parses them as dates.
     */
    private String timePlaced;
    private String readyTime;
    private String deliveryMode;
    private String timeMode;
    private long vendorId;
    private String vendorName;
    private String vendorReference;
    private boolean editable;
    private io.realm.RealmList<RealmCustomField> customFields;
    /**
     * The RecentOrder constructor never leaves this null; it stores an empty DeliveryAddress when
     * the source order has none.
     */
    private DeliveryAddress deliveryAddress;
    private double customerHandOffCharge;

    public RealmRecentOrder() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new RecentOrder from the stored values. Scalars are copied as they are, and each
     * nested list is converted element by element, keeping order, into a new ArrayList. The
     * result's customFields and unavailableProducts are always non-null lists.
     */
    public RecentOrder toRecentOrder() {
        final RecentOrder order = new RecentOrder();
        order.orderId = getOrderId();
        order.oloId = getOloId();
        order.status = getStatus();
        // Observable.from walks the RealmList synchronously and toList emits exactly one list,
        // even for an empty source, so toBlocking returns that list. Example: three stored
        // products give a three-element ArrayList of OrderProduct in the same order.
        order.orderProducts = rx.Observable.from(getOrderProducts()).map(new rx.functions.Func1<RealmOrderProduct, OrderProduct>() {
            @Override
            public OrderProduct call(RealmOrderProduct realmOrderProduct) {
                return realmOrderProduct.toOrderProduct();
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<OrderProduct>());

        // isEmpty is called directly, so the stored list must be non-null; the RecentOrder
        // constructor guarantees this by always assigning a new RealmList. The empty case returns
        // a fresh ArrayList without building an Observable.
        final io.realm.RealmList<RealmOrderProduct> unavailableProductsFromRealm = getUnavailableProducts();
        if (unavailableProductsFromRealm.isEmpty()) {
            order.unavailableProducts = new ArrayList<>();
        } else {
            order.unavailableProducts = rx.Observable.from(unavailableProductsFromRealm).map(new rx.functions.Func1<RealmOrderProduct, OrderProduct>() {
                @Override
                public OrderProduct call(RealmOrderProduct realmOrderProduct) {
                    return realmOrderProduct.toOrderProduct();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<OrderProduct>());
        }

        order.subtotal = getSubtotal();
        order.taxes = getTaxes();
        order.total = getTotal();
        order.discount = getDiscount();
        order.tip = getTip();
        order.orderRef = getOrderRef();
        order.timePlaced = getTimePlaced();
        order.readyTime = getReadyTime();
        order.timeMode = getTimeMode();
        order.deliveryMode = getDeliveryMode();
        order.vendorId = getVendorId();
        order.vendorName = getVendorName();
        order.vendorReference = getVendorReference();
        order.orderId = getOrderId();
        order.orderRef = getOrderRef();
        order.vendorName = getVendorName();
        order.vendorReference = getVendorReference();
        order.isEditable = isEditable();
        // customFields starts as an empty list before the null check, so the result never carries
        // null even when no custom fields are stored.
        order.customFields = new ArrayList<>();

        // Passes the stored DeliveryAddress object, typed as DeliveryLocation by the getter.
        order.setDeliveryAddress(getDeliveryAddress());
        order.customerHandOffCharge = getCustomerHandOffCharge();
        io.realm.RealmList<RealmCustomField> customFields = getCustomFields();
        // A null stored list leaves order.customFields empty; otherwise each RealmCustomField is
        // converted through toBasketCustomField.
        if (customFields != null) {
            order.customFields.addAll(rx.Observable.from(customFields).map(new rx.functions.Func1<RealmCustomField, BasketCustomField>() {
                @Override
                public BasketCustomField call(RealmCustomField realmCustomField) {
                    return realmCustomField.toBasketCustomField();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<BasketCustomField>()));
        }

        return order;
    }

    /**
     * Each public getter forwards to its matching accessor instead of reading the field, so a
     * subclass that overrides the accessor also controls what callers of the getter see.
     */
    public io.realm.RealmList<RealmCustomField> getCustomFields() {
        return x0();
    }

    public double getCustomerHandOffCharge() {
        return b2();
    }

    /**
     * P() returns a DeliveryAddress, which this method returns under the wider DeliveryLocation
     * type.
     */
    public com.seltatix.drabelio.core.api.DeliveryLocation getDeliveryAddress() {
        return P();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getDeliveryMode() {
        return k2();
    }

    public double getDiscount() {
        return X();
    }

    public String getOloId() {
        return y2();
    }

    public String getOrderId() {
        return F();
    }

    public io.realm.RealmList<RealmOrderProduct> getOrderProducts() {
        return t();
    }

    public String getOrderRef() {
        return f1();
    }

    public String getReadyTime() {
        return h2();
    }

    /**
     * The constructor's product-mapping functions read this, so it returns 0, the long default,
     * until setStoreId has run.
     */
    public long getStoreId() {
        return a();
    }

    public double getSubtotal() {
        return D0();
    }

    public double getTaxes() {
        return w0();
    }

    public String getTimeMode() {
        return d0();
    }

    public String getTimePlaced() {
        return N0();
    }

    public double getTip() {
        return J();
    }

    public double getTotal() {
        return Y2();
    }

    public io.realm.RealmList<RealmOrderProduct> getUnavailableProducts() {
        return T();
    }

    public long getVendorId() {
        return v();
    }

    public String getVendorName() {
        return q();
    }

    public String getVendorReference() {
        return y1();
    }

    public boolean isEditable() {
        return e1();
    }

    /**
     * Copies a RecentOrder into this object. The proxy context is injected first, before any
     * setter runs. order.store and order.unavailableProducts must be non-null, because getStoreId
     * and isEmpty are called on them.
     */
    public RealmRecentOrder(RecentOrder order) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setOrderId(order.orderId);
        setOloId(order.oloId);
        realmSet$status(order.status);
        // The store id must be set before the product lists are built, because each new
        // RealmOrderProduct receives getStoreId(). Example: with a store id of 17, every product
        // is built with 17; moving this line below the lists would pass 0 instead.
        setStoreId(order.store.getStoreId());

        List<OrderProduct> orderProducts = order.orderProducts;
        // A new empty RealmList is installed first so that getOrderProducts() returns a non-null
        // list for addAll to fill.
        setOrderProducts(new io.realm.RealmList<RealmOrderProduct>());
        getOrderProducts().addAll(rx.Observable.from(orderProducts).map(new rx.functions.Func1<OrderProduct, RealmOrderProduct>() {
            @Override
            public RealmOrderProduct call(OrderProduct orderProduct) {
                return new RealmOrderProduct(orderProduct, getStoreId());
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<RealmOrderProduct>()));

        List<OrderProduct> unavailableProductsToRealm = order.unavailableProducts;
        // The list is replaced even when the source list is empty, so later reads see an empty
        // list rather than null.
        setUnavailableProducts(new io.realm.RealmList<RealmOrderProduct>());
        if (!unavailableProductsToRealm.isEmpty()) {
            getUnavailableProducts().addAll(rx.Observable.from(unavailableProductsToRealm).map(new rx.functions.Func1<OrderProduct, RealmOrderProduct>() {
                @Override
                public RealmOrderProduct call(OrderProduct orderProduct) {
                    return new RealmOrderProduct(orderProduct, getStoreId());
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<RealmOrderProduct>()));
        }

        List<OrderFee> orderFees = order.orderFees;
        setFees(new io.realm.RealmList<StoreCredit>());
        // S2() returns the fees list installed just above. Each OrderFee becomes a StoreCredit
        // holding only its description and amount.
        S2().addAll(rx.Observable.from(orderFees).map(new rx.functions.Func1<OrderFee, StoreCredit>() {
            @Override
            public StoreCredit call(OrderFee orderFee) {
                return new StoreCredit(orderFee.getDescription(), orderFee.getAmount());
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<StoreCredit>()));

        setSubtotal(order.subtotal);
        setTaxes(order.taxes);
        setTotal(order.total);
        setDiscount(order.discount);
        setTip(order.tip);
        setOrderRef(order.orderRef);
        setTimePlaced(order.timePlaced);
        setReadyTime(order.readyTime);
        setDeliveryMode(order.deliveryMode);
        setTimeMode(order.timeMode);
        setVendorId(order.vendorId);
        setVendorName(order.vendorName);
        setVendorReference(order.vendorReference);
        setEditable(order.isEditable);
        // A null source address is stored as an empty DeliveryAddress; otherwise a new
        // DeliveryAddress is built from the order's address.
        setDeliveryAddress(order.deliveryAddress != null ? new DeliveryAddress(order.deliveryAddress) : new DeliveryAddress());
        setCustomerHandOffCharge(order.customerHandOffCharge);
        setCustomFields(new io.realm.RealmList<RealmCustomField>());
        // x0() returns the list set on the previous line, and each BasketCustomField is wrapped in
        // a new RealmCustomField in source order.
        x0().addAll(rx.Observable.from(order.customFields).map(new rx.functions.Func1<BasketCustomField, RealmCustomField>() {
            @Override
            public RealmCustomField call(BasketCustomField basketCustomField) {
                return new RealmCustomField(basketCustomField);
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<RealmCustomField>()));
    }

    /**
     * The accessor and setter pairs below read and write their field directly with no range
     * checks; for example, setTotal(-1.0) stores -1.0 unchanged.
     */
    @Override
    public double D0() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public double w0() {
        return taxes;
    }

    public void setTaxes(double taxes) {
        this.taxes = taxes;
    }

    @Override
    public double Y2() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public double X() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public double J() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    @Override
    public String y2() {
        return oloId;
    }

    public void setOloId(String oloId) {
        this.oloId = oloId;
    }

    @Override
    public String F() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public long a() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * status uses the realmGet$ and realmSet$ names instead of a get and set pair, and the
     * constructor calls realmSet$status directly.
     */
    @Override
    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public io.realm.RealmList t() {
        return orderProducts;
    }

    /**
     * The parameter is a raw RealmList, so the compiler does not check the element type;
     * getOrderProducts and the constructor expect RealmOrderProduct elements.
     */
    public void setOrderProducts(io.realm.RealmList orderProducts) {
        this.orderProducts = orderProducts;
    }

    @Override
    public String f1() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    @Override
    public String N0() {
        return timePlaced;
    }

    public void setTimePlaced(String timePlaced) {
        this.timePlaced = timePlaced;
    }

    @Override
    public String h2() {
        return readyTime;
    }

    public void setReadyTime(String readyTime) {
        this.readyTime = readyTime;
    }

    @Override
    public String k2() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    @Override
    public String d0() {
        return timeMode;
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    @Override
    public long v() {
        return vendorId;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public String q() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String y1() {
        return vendorReference;
    }

    public void setVendorReference(String vendorReference) {
        this.vendorReference = vendorReference;
    }

    @Override
    public boolean e1() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public DeliveryAddress P() {
        return deliveryAddress;
    }

    /**
     * Stores the reference it is given; the constructor always passes a non-null DeliveryAddress.
     */
    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    public double b2() {
        return customerHandOffCharge;
    }

    public void setCustomerHandOffCharge(double customerHandOffCharge) {
        this.customerHandOffCharge = customerHandOffCharge;
    }

    @Override
    public io.realm.RealmList x0() {
        return customFields;
    }

    public void setCustomFields(io.realm.RealmList customFields) {
        this.customFields = customFields;
    }

    /**
     * The list accessors return raw RealmList, so their elements come back untyped and need a cast
     * to StoreCredit, RealmCustomField or RealmOrderProduct.
     */
    @Override
    public io.realm.RealmList S2() {
        return fees;
    }

    public void setFees(io.realm.RealmList fees) {
        this.fees = fees;
    }

    @Override
    public io.realm.RealmList T() {
        return unavailableProducts;
    }

    public void setUnavailableProducts(io.realm.RealmList unavailableProducts) {
        this.unavailableProducts = unavailableProducts;
    }
}
