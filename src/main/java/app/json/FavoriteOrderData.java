/*
 * Parses a saved favorite order from JSON, including its list of products, and converts it into
 * the SDK's FavoriteOrder model. Each product is parsed into an OrderProductData when the order is
 * read. It is converted to an OrderProduct only when toFavoriteOrder runs.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FavoriteOrderData {
    public long id;
    public String name;
    public long vendorId;
    public String vendorName;
    public boolean disabled;
    public boolean online;
    public OrderProductData[] products;

    /**
     * Leaves every field at its default, with products null.
     */
    public FavoriteOrderData() {

    }

    public FavoriteOrderData(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.name =  jsonObject.getString("name");
        this.vendorId = jsonObject.getLong("vendorid");
        this.vendorName = jsonObject.getString("vendorname");
        this.disabled = jsonObject.getBoolean("disabled");
        this.online = jsonObject.getBoolean("online");
        // isNull is true both when the key is absent and when it holds JSON null; in either case
        // products stays null instead of becoming an empty array.
        if (!jsonObject.isNull("products")) {
            JSONArray productsData = jsonObject.getJSONArray("products");
            this.products = new OrderProductData[productsData.length()];
            for (int i = 0; i < productsData.length(); i++) {
                this.products[i] = new OrderProductData(productsData.getJSONObject(i));
            }
        }
    }

    public FavoriteOrder toFavoriteOrder() {
        FavoriteOrder favoriteOrder = new FavoriteOrder();
        favoriteOrder.favoriteOrderId = this.id;
        favoriteOrder.name = this.name;
        favoriteOrder.vendorId = this.vendorId;
        favoriteOrder.vendorName = this.vendorName;
        favoriteOrder.disabled = this.disabled;
        favoriteOrder.online = this.online;
        // The list is always created, so callers get an empty list when products is null.
        favoriteOrder.orderProducts = new ArrayList<>();
        if (this.products != null) {
            // Observable.from emits the array elements in order on this thread with no scheduler,
            // so the list is filled before the return below.
            Observable.from(this.products)
                    .map(new Func1<OrderProductData, OrderProduct>() {
                        @Override
                        public OrderProduct call(OrderProductData orderProductData) {
                            return orderProductData.toOrderProduct();
                        }
                    })
                    .subscribe(new Action1<OrderProduct>() {
                        @Override
                        public void call(OrderProduct orderProduct) {
                            favoriteOrder.orderProducts.add(orderProduct);
                        }
                    });
        }
        return favoriteOrder;
    }
}
