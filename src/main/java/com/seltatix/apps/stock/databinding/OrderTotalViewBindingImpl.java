/*
 * Writes an OrderTotalData into the order total rows. Each money amount becomes text through a
 * format string resource, and the subtotal, fee, promo code and discount rows are shown or removed
 * depending on the values. The layout has several root views, so construction works on a View[]
 * and every view is located by its tag. Nothing inside OrderTotalData is watched; the rows change
 * only when setOrderTotalData or invalidateAll sets a dirty bit and executeBindings runs.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.total.OrderTotalData;
import com.seltatix.apps.stock.views.order.total.PromoCode;

public class OrderTotalViewBindingImpl extends OrderTotalViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: all sixteen slots are filled from view tags.
        sViewsWithIds = null;
    }
    /**
     * Held only so its tag can be cleared below; nothing is bound to it.
     */
    private final android.widget.Space spacer;

    public OrderTotalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }
    private OrderTotalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding root, and local field count 0 means no observable is
        // registered. Edits to the data object after binding stay invisible until
        // setOrderTotalData is called again.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.spacer = (android.widget.Space) bindings[15];
        this.spacer.setTag(null);
        this.subtotalLabel.setTag(null);
        this.discountLabel.setTag(null);
        this.discountPrefix.setTag(null);
        this.discountAmount.setTag(null);
        this.promoCodeText.setTag(null);
        this.taxLabel.setTag(null);
        this.taxAmount.setTag(null);
        this.gratuityLabel.setTag(null);
        this.gratuityAmount.setTag(null);
        this.feeLabel.setTag(null);
        this.subtotalAmount.setTag(null);
        this.feeAmount.setTag(null);
        this.totalLabel.setTag(null);
        this.totalPrefix.setTag(null);
        this.totalAmount.setTag(null);
        // Tags every root view with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for everything; setOrderTotalData sets 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.orderTotalData == variableId) {
            setOrderTotalData((OrderTotalData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOrderTotalData(com.seltatix.apps.stock.views.order.total.OrderTotalData totalViewModel) {
        this.mTotalViewModel = totalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderTotalData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same object even if the setter runs meanwhile.
        OrderTotalData totalViewModel = mTotalViewModel;
        String subtotalText;
        String taxText;
        String feeText;
        String discountText;
        String gratuityText;
        int discountVisibility;
        int feeVisibility;
        int promoCodeVisibility;
        int subtotalVisibility;
        String totalText;
        String promoDiscountText;
        String promoCodeLabel;

        // Either bit (0x3) recomputes every text and visibility, since all of them come from the
        // one data object.
        if ((dirtyFlags & 0x3L) != 0) {
            double total;
            double subtotal;
            double tax;
            double fee;
            PromoCode pc;
            Double discount;
            double gratuity;
            // Without data every amount falls back to 0.0 and the promo code and rewards to null.
            // That hides the subtotal, fee, promo and discount rows.
            if (totalViewModel != null) {
                total = totalViewModel.getTotal();
                subtotal = totalViewModel.getSubtotal();
                tax = totalViewModel.getTax();
                fee = totalViewModel.getDeliveryFee();
                pc = totalViewModel.getPromoCode();
                discount = totalViewModel.getRewards();
                gratuity = totalViewModel.getTip();
            } else {
                total = 0.0;
                subtotal = 0.0;
                tax = 0.0;
                fee = 0.0;
                gratuity = 0.0;
                pc = null;
                discount = null;
            }
            // Total, subtotal, tax, fee and gratuity share order_cost_format, and the resource is
            // looked up on each pass.
            totalText = String.format(this.totalAmount.getResources().getString(R.string.order_cost_format), total);
            subtotalText = String.format(this.subtotalAmount.getResources().getString(R.string.order_cost_format), subtotal);
            // Strictly positive: a subtotal of 0.0 removes its row while 0.01 shows it, and the
            // fee row follows the same rule.
            boolean hasSubtotal = subtotal > 0.0;
            taxText = String.format(this.taxAmount.getResources().getString(R.string.order_cost_format), tax);
            boolean hasFee = fee > 0.0;
            feeText = String.format(this.feeAmount.getResources().getString(R.string.order_cost_format), fee);
            boolean noPromoCode = pc == null;
            boolean noDiscount = discount == null;
            // The rewards value is a boxed Double that may be null, and it is formatted with
            // order_cost_discount rather than order_cost_format.
            discountText = String.format(this.discountAmount.getResources().getString(R.string.order_cost_discount), discount);
            gratuityText = String.format(this.gratuityAmount.getResources().getString(R.string.order_cost_format), gratuity);
            // record which branch of the conditional expressions is taken
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSubtotal ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasFee ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noPromoCode ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noDiscount ? 0x20L : 0x10L;
            }
            String promoName;
            double promoDiscount;
            // Without a promo code the name is null and its discount 0.0. Both are still
            // formatted, but their views are hidden below.
            if (pc != null) {
                promoName = pc.getName();
                promoDiscount = pc.getDiscount();
            } else {
                promoName = null;
                promoDiscount = 0.0;
            }
            // GONE removes the view from layout instead of leaving a blank gap.
            subtotalVisibility = hasSubtotal ? View.VISIBLE : View.GONE;
            feeVisibility = hasFee ? View.VISIBLE : View.GONE;
            // A missing promo code or rewards value gives GONE and a present one VISIBLE, even
            // when its amount is zero.
            promoCodeVisibility = noPromoCode ? View.GONE : View.VISIBLE;
            discountVisibility = noDiscount ? View.GONE : View.VISIBLE;
            promoCodeLabel = String.format(this.promoCodeText.getResources().getString(R.string.order_total_promo_code), promoName);
            promoDiscountText = String.format(this.discountLabel.getResources().getString(R.string.order_cost_discount), promoDiscount);
        } else {
            // These placeholders are never written to views, because the write block below tests
            // the same 0x3 condition.
            discountVisibility = 0;
            subtotalVisibility = 0;
            promoCodeVisibility = 0;
            feeVisibility = 0;
            promoCodeLabel = null;
            totalText = null;
            subtotalText = null;
            discountText = null;
            gratuityText = null;
            promoDiscountText = null;
            feeText = null;
            taxText = null;
        }
        // taxAmount, gratuityAmount and totalAmount get text but no visibility change. The label
        // and prefix views for tax, gratuity and total are never touched, so they keep what the
        // layout gives them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.subtotalLabel.setVisibility(subtotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, promoDiscountText);
            // discountLabel shows the promo code's discount and follows the promo code's
            // visibility, while discountPrefix and discountAmount follow the rewards value.
            this.discountLabel.setVisibility(promoCodeVisibility);
            this.discountPrefix.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountAmount, discountText);
            this.discountAmount.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeText, promoCodeLabel);
            this.promoCodeText.setVisibility(promoCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxAmount, taxText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gratuityAmount, gratuityText);
            this.feeLabel.setVisibility(feeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalAmount, subtotalText);
            this.subtotalAmount.setVisibility(subtotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeAmount, feeText);
            this.feeAmount.setVisibility(feeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, totalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
