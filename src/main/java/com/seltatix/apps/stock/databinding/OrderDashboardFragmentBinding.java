/*
 * Holds typed references to views of the order dashboard screen together with the
 * OrderDashboardViewModel bound to them. A subclass passes the views to the protected constructor
 * once, and nine of the sixteen are kept as public final fields. The subclass also implements
 * setViewModel, which stores the model in mViewModel for getViewModel to return.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardViewModel;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class OrderDashboardFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  /**
   * Filled from the constructor's appHomeOrderTabLayout argument, so the field and parameter names
   * differ.
   */
  public final TabLayout tabLayout;

  public final ViewPager appHomeOrderViewPager;

  public final DrabeLioButton orderNowBtn;

  public final RelativeLayout promoBackground;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final DrabeLioTextView userNameTxt;

  /**
   * Filled from the waitlistBtn argument.
   */
  public final DrabeLioButton waitlistButton;

  public final DrabeLioTextView welcomeTxt;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  protected OrderDashboardViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of watched observables. The views that follow
   * arrive in a fixed order that callers must match, and those without a field here are not kept.
   */
  protected OrderDashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TabLayout appHomeOrderTabLayout, ViewPager appHomeOrderViewPager,
      FrameLayout appOrderFragmentContainer, CollapsingToolbarLayout collapsingLayout,
      CoordinatorLayout container, DrabeLioButton orderNowBtn, RelativeLayout promoBackground,
      ImageView promoImage, DrabeLioTextView promoSubtitle1Txt, DrabeLioTextView promoTitleTxt,
      DrabeLioTextView promoSubtitle2Txt, SwipeRefreshLayout swipeRefreshLayout,
      DrabeLioTextView userNameTxt, DrabeLioButton waitlistBtn, DrabeLioTextView welcomeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.tabLayout = appHomeOrderTabLayout;
    this.appHomeOrderViewPager = appHomeOrderViewPager;
    this.orderNowBtn = orderNowBtn;
    this.promoBackground = promoBackground;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userNameTxt = userNameTxt;
    this.waitlistButton = waitlistBtn;
    this.welcomeTxt = welcomeTxt;
  }

  public OrderDashboardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(OrderDashboardViewModel viewModel);
}
