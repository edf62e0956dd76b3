/*
 * Exposes the checkout layout's card recycler, guest and user sections, order button, scroll view
 * and tip views as final fields. It also inflates that layout through the data binding library's
 * inflater. The constructor accepts fourteen views in a fixed order but stores only seven; the
 * order total, the five plain View arguments and the product layout are accepted and not kept.
 * inflate routes through inflateCheckoutWithComponent with the default binding component.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.checkout.CheckoutGuestLayout;
import com.seltatix.apps.stock.views.order.checkout.CheckoutTipView;
import com.seltatix.apps.stock.views.order.checkout.CheckoutUserLayout;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class FragmentCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final CheckoutGuestLayout guestView;

  @NonNull
  public final DrabeLioButton processOrderButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from the constructor's tipSelectionContainer parameter, not from a parameter of the
   * same name.
   */
  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final CheckoutTipView tipView;

  @NonNull
  public final CheckoutUserLayout userView;

  /**
   * Arguments are matched to the subclass's slot casts by position; the five plain View parameters
   * share a type, so a swap among them would pass every cast.
   */
  protected FragmentCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderTotalView basketOrderTotal, RecyclerView cardRecycler, View fifth, View first,
      View fourth, CheckoutGuestLayout guestView, DrabeLioButton processOrderButton,
      LinearLayout productLayout, NestedScrollView scrollView, View second, View third,
      LinearLayout tipSelectionContainer, CheckoutTipView tipView, CheckoutUserLayout userView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecycler = cardRecycler;
    this.guestView = guestView;
    this.processOrderButton = processOrderButton;
    this.scrollView = scrollView;
    this.tipContainer = tipSelectionContainer;
    this.tipView = tipView;
    this.userView = userView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean root) {

    // The boolean is the attach flag: true adds the inflated view to parent, false returns it
    // unattached.
    return inflateCheckoutWithComponent(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckoutBinding inflateCheckoutWithComponent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean root, Object component) {

    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_checkout, parent, root, component);
  }
}
