/*
 * Shows one basket line item and forwards taps on it to a BasketProductListener. onFinishInflate
 * must run first, since it looks up the child views that bind writes to. bind then resolves the
 * menu Product through MenuCache by the item's productId, fills the text fields, replaces the
 * click handlers and sets accessibility descriptions; when the product is not in the cache it
 * blanks the row instead. The plain setters only change the stored fields and leave the displayed
 * content as it is.
 */
package com.seltatix.apps.stock.views.order.basket;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drabelio.manager.MenuCache;
import app.realm.migration.MoneyUtils;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.drabelio.android.common.AccessibilityUtils;

/**
 * Displays a single basket item.
 */
public class BasketProductView extends ConstraintLayout {


    /**
     * Menu entry found for basketProduct at the last bind, or whatever setProduct stored; null
     * after a bind whose productId was not in the cache.
     */
    Product product;
    BasketProduct basketProduct;

    TextView productNameView;
    TextView optionsView;
    TextView priceView;
    TextView quantityView;
    TextView amountView;
    Button editButton;
    Button removeButton;
    ImageButton increaseButton;
    ImageButton decreaseButton;

    public BasketProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Binds a basket product onto the view.
     *
     * @param basketProduct - product shown
     * @param listener - connecting listener
     * @param showEditButton - not used
     */
    public void bind(final BasketProduct basketProduct, final BasketProductListener listener, boolean showEditButton)
    {
        this.basketProduct = basketProduct;
        // The basket item is stored before the early-return check, so getBasketProduct reflects
        // the latest bind whether or not the product was found.
        product = MenuCache.getInstance().getProductsById().get(basketProduct.productId);

        // With no cached menu product, nothing is shown or wired. Text, click listeners and
        // descriptions from an earlier bind are cleared.
        if(product == null)
        {
            productNameView.setText("");
            optionsView.setText("");
            priceView.setText("");
            quantityView.setText("");
            amountView.setText("");
            increaseButton.setOnClickListener(null);
            decreaseButton.setOnClickListener(null);
            setOnClickListener(null);
            increaseButton.setContentDescription(null);
            decreaseButton.setContentDescription(null);
            return;
        }

        productNameView.setText(basketProduct.getProductNameWithQuantity());
        optionsView.setText(basketProduct.commaSeparatedChoices());
        // Total cost is formatted to two decimals by MoneyUtils and inserted into the
        // productListInfoCost resource string; the quantity appears twice, as a bare number and
        // through the productListQty string.
        priceView.setText(String.format(getContext().getString(R.string.productListInfoCost), MoneyUtils.formatDecimal(basketProduct.totalCost, 2)));
        quantityView.setText(String.valueOf(basketProduct.quantity));
        amountView.setText(String.format(getContext().getString(R.string.productListQty), basketProduct.quantity));

        // Each lambda captures this bind's basketProduct and listener, and setting it replaces the
        // handler from an earlier bind, so a reused row reports its current item.
        increaseButton.setOnClickListener((v) ->
        {
            listener.onQuantityIncreased(basketProduct);
        });
        decreaseButton.setOnClickListener((v) ->
        {
            listener.onQuantityDecreased(basketProduct);
        });

        // A tap on the row itself reports the item as selected, separate from the quantity
        // buttons.
        setOnClickListener((v) ->
        {
            listener.onProductSelected(basketProduct);
        });

        //Accessibility
        AccessibilityUtils.setDescriptionFormatted(getContext(), editButton, R.string.view_info_accessibility_btn_cart_item_edit, basketProduct.getName());
        AccessibilityUtils.setDescriptionFormatted(getContext(), removeButton, R.string.view_info_accessibility_btn_cart_item_remove, basketProduct.getName());
        AccessibilityUtils.setDescriptionFormatted(getContext(), decreaseButton, R.string.view_info_accessibility_decrease_quantity_basket_product, basketProduct.getName());
        AccessibilityUtils.setDescriptionFormatted(getContext(), increaseButton, R.string.view_info_accessibility_increase_quantity_basket_product, basketProduct.getName());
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
        super.onFinishInflate();
        productNameView = findViewById(R.id.basket_item_view_product_name);
        optionsView = findViewById(R.id.basket_item_view_options);
        priceView = findViewById(R.id.basket_item_view_price);
        quantityView = findViewById(R.id.basket_item_view_quantity);
        amountView = findViewById(R.id.basket_item_view_amount);
        increaseButton = findViewById(R.id.basket_item_view_increase_quantity);
        decreaseButton = findViewById(R.id.basket_item_view_decrease_quantity);

        // Adds the underline flag to the existing paint flags with a bitwise OR, keeping whatever
        // flags the layout already set.
        productNameView.setPaintFlags(productNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setBasketProduct(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
