/*
 * Maps inflated layouts of this module to their generated data-binding classes. The data-binding
 * runtime passes a layout resource id and a root view to getDataBinder. The id goes through
 * layoutIds to a local index from 1 to 16, the root's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built. getLayoutId does the reverse
 * lookup from tag to resource id, convertBrIdToString names binding variable ids, and
 * collectDependencies lists the mappers of the libraries this module builds on.
 */
package com.seltatix.apps.stock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.databinding.CheckoutFormBindingImpl;
import com.seltatix.apps.stock.databinding.CheckoutUserLayoutBinding;
import com.seltatix.apps.stock.databinding.FavoriteOrdersEmptyBindingImpl;
import com.seltatix.apps.stock.databinding.FavoriteStoreBindingImpl;
import com.seltatix.apps.stock.databinding.FragmentCheckoutBindingImpl;
import com.seltatix.apps.stock.databinding.FragmentCheckoutSignupBindingImpl;
import com.seltatix.apps.stock.databinding.FragmentOrderDetailBindingImpl;
import com.seltatix.apps.stock.databinding.OrderDashboardFragmentBindingImpl;
import com.seltatix.apps.stock.databinding.OrderTotalViewBindingImpl;
import com.seltatix.apps.stock.databinding.OrdersEmptyBindingImpl;
import com.seltatix.apps.stock.databinding.RewardItemBindingImpl;
import com.seltatix.apps.stock.databinding.RowBasketRecommendationBinding;
import com.seltatix.apps.stock.databinding.RowBasketRecommendationBindingImpl;
import com.seltatix.apps.stock.databinding.RowOrderProductBinding2;
import com.seltatix.apps.stock.databinding.RowReorderOrderBinding;
import com.seltatix.apps.stock.databinding.RowStartNewOrderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the local index used by the switch in getDataBinder.
     * SparseIntArray.get gives 0 for an absent key, so 0 means the layout is not handled here, and
     * the indices start at 1. Adding a layout needs an entry here, a case in both switches where
     * it applies, and a tag in InnerLayoutIdLookup.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // Indices follow the alphabetical order of the layout names. The numbers only have to
        // agree with the case labels in getDataBinder.
        layoutIds.put(R.layout.basket_recommendation_view, 1);
        layoutIds.put(R.layout.checkout_user_layout, 2);
        layoutIds.put(R.layout.favorite_store_selection_view, 3);
        layoutIds.put(R.layout.fragment_checkout, 4);
        layoutIds.put(R.layout.fragment_checkout_signup, 5);
        layoutIds.put(R.layout.fragment_order_detail, 6);
        layoutIds.put(R.layout.home_order_fragment_layout, 7);
        layoutIds.put(R.layout.order_total_view, 8);
        layoutIds.put(R.layout.reward_carousel_cardview, 9);
        layoutIds.put(R.layout.row_basket_recommendation, 10);
        layoutIds.put(R.layout.row_checkout_guest, 11);
        layoutIds.put(R.layout.row_no_favorite_orders, 12);
        layoutIds.put(R.layout.row_no_order, 13);
        layoutIds.put(R.layout.row_order_product, 14);
        layoutIds.put(R.layout.row_reorder_order_view, 15);
        layoutIds.put(R.layout.row_start_new_order, 16);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list with new mapper instances, and the capacity of 10 equals the
        // number of mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.location.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.met.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.viewpager.indicator.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.feature.authentication.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.feature.delivery.address.selection.fragment.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.feature.paymentmethods.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.feature.profiles.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.feature.store.search.fragment.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_checkout gives 4, and a root tagged
        // "layout/fragment_checkout_0" then produces a FragmentCheckoutBindingImpl. A layout from
        // another module gives 0, skips the switch and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. A recognised layout whose root has no tag fails
            // with a RuntimeException instead of returning null.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, and any other non-null tag throws
            // IllegalArgumentException naming the layout and the tag received. Binding class names
            // do not always follow the layout name: basket_recommendation_view gives
            // RowBasketRecommendationBinding and row_checkout_guest gives CheckoutFormBindingImpl.
            // This switch is therefore the only place that records each pairing.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/basket_recommendation_view_0".equals(tag)) {
                        return new RowBasketRecommendationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for basket_recommendation_view is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/checkout_user_layout_0".equals(tag)) {
                        return new CheckoutUserLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for checkout_user_layout is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/favorite_store_selection_view_0".equals(tag)) {
                        return new FavoriteStoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_store_selection_view is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_checkout_0".equals(tag)) {
                        return new FragmentCheckoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_checkout_signup_0".equals(tag)) {
                        return new FragmentCheckoutSignupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_checkout_signup is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_order_detail_0".equals(tag)) {
                        return new FragmentOrderDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/home_order_fragment_layout_0".equals(tag)) {
                        return new OrderDashboardFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_order_fragment_layout is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/order_total_view_0".equals(tag)) {
                        // This binding's constructor takes a View array, so the single root is
                        // wrapped in a one-element array. The array overload below builds the same
                        // class from several roots.
                        return new OrderTotalViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for order_total_view is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/reward_carousel_cardview_0".equals(tag)) {
                        return new RewardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for reward_carousel_cardview is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/row_basket_recommendation_0".equals(tag)) {
                        return new RowBasketRecommendationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_basket_recommendation is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/row_checkout_guest_0".equals(tag)) {
                        return new CheckoutFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_checkout_guest is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/row_no_favorite_orders_0".equals(tag)) {
                        return new FavoriteOrdersEmptyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_no_favorite_orders is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/row_no_order_0".equals(tag)) {
                        return new OrdersEmptyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_no_order is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/row_order_product_0".equals(tag)) {
                        return new RowOrderProductBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_product is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/row_reorder_order_view_0".equals(tag)) {
                        return new RowReorderOrderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_reorder_order_view is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/row_start_new_order_0".equals(tag)) {
                        return new RowStartNewOrderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_start_new_order is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds. Every known index 1 to 16 either returns
        // or throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and the other roots are passed to the binding
            // without a check.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // order_total_view (index 8) is the only layout handled from several roots. Every
            // other known layout falls through this switch and gets null from this overload, even
            // though the single-view overload accepts it.
            switch(localizedLayoutId) {
                case  8: {
                    if("layout/order_total_view_0".equals(tag)) {
                        return new OrderTotalViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for order_total_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "no layout" value that layoutIds
        // uses.
        if (tag == null) {
            return 0;
        }
        // The first access here loads InnerLayoutIdLookup, so the tag map is built on the first
        // call. Example: "layout/row_no_order_0" returns R.layout.row_no_order.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 6 return the names put in InnerBrLookup, and any other id returns null from
        // SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class whose static block runs on first use rather than when DataBinderMapperImpl is
     * loaded.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

        static {
            // Id 0 is "_all", and the other names follow alphabetically from 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "item");
            sKeys.put(3, "listener");
            sKeys.put(4, "orderTotalData");
            sKeys.put(5, "products");
            sKeys.put(6, "viewModel");
        }
    }

    /**
     * Reverse of layoutIds, mapping each expected root tag to its resource id. The tag strings
     * here must stay identical to the ones compared in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(16);

        static {
            sKeys.put("layout/basket_recommendation_view_0", R.layout.basket_recommendation_view);
            sKeys.put("layout/checkout_user_layout_0", R.layout.checkout_user_layout);
            sKeys.put("layout/favorite_store_selection_view_0", R.layout.favorite_store_selection_view);
            sKeys.put("layout/fragment_checkout_0", R.layout.fragment_checkout);
            sKeys.put("layout/fragment_checkout_signup_0", R.layout.fragment_checkout_signup);
            sKeys.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
            sKeys.put("layout/home_order_fragment_layout_0", R.layout.home_order_fragment_layout);
            sKeys.put("layout/order_total_view_0", R.layout.order_total_view);
            sKeys.put("layout/reward_carousel_cardview_0", R.layout.reward_carousel_cardview);
            sKeys.put("layout/row_basket_recommendation_0", R.layout.row_basket_recommendation);
            sKeys.put("layout/row_checkout_guest_0", R.layout.row_checkout_guest);
            sKeys.put("layout/row_no_favorite_orders_0", R.layout.row_no_favorite_orders);
            sKeys.put("layout/row_no_order_0", R.layout.row_no_order);
            sKeys.put("layout/row_order_product_0", R.layout.row_order_product);
            sKeys.put("layout/row_reorder_order_view_0", R.layout.row_reorder_order_view);
            sKeys.put("layout/row_start_new_order_0", R.layout.row_start_new_order);
        }
    }
}
