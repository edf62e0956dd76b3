/*
 * Stores a Product and a BasketProduct for one checkout line through plain setters and getters,
 * with child text views looked up once inflation completes.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Product;

public class CheckoutProductView extends ConstraintLayout {

    /**
     * Set only through setProduct; nothing here derives it from basketProduct, so the two fields
     * can be set independently.
     */
    Product product;
    BasketProduct basketProduct;

    public CheckoutProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketProduct getBasketProduct() {
        return basketProduct;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    protected void onFinishInflate()
    {
        // The superclass call comes first so inflation is complete before the children are looked
        // up by id.
        super.onFinishInflate();

        TextView productNameView = findViewById(R.id.checkout_item_view_product_name);
        TextView optionsView = findViewById(R.id.checkout_item_view_product_options);
        TextView priceView = findViewById(R.id.checkout_item_view_price);
        TextView amountView = findViewById(R.id.checkout_item_view_amount);
    }

    public void setBasketProduct(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
