/*
 * Fills the dashboard binding from the inflated views and writes the greeting texts from the view
 * model's LiveData of Resource<CustomerProfile>. Setting a view model, a change of that LiveData
 * and invalidateAll set the bits 0x2, 0x1 and 0x4 in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears the bits and re-registers the LiveData as observable 0. It
 * picks the welcome string and the user name text by whether a resource value is present.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardViewModel;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.data.user.Resource;

public class OrderDashboardFragmentBindingImpl extends OrderDashboardFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 to 2 are absent here, and
        // mapBindings finds those views by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsing_layout, 5);
        sViewsWithIds.put(R.id.waitlist_btn, 6);
        sViewsWithIds.put(R.id.order_now_btn, 7);
        sViewsWithIds.put(R.id.promoBackground, 8);
        sViewsWithIds.put(R.id.promoSubtitle1Txt, 9);
        sViewsWithIds.put(R.id.promoTitleTxt, 10);
        sViewsWithIds.put(R.id.promoSubtitle2Txt, 11);
        sViewsWithIds.put(R.id.promoImage, 12);
        sViewsWithIds.put(R.id.app_order_fragment_container, 13);
        sViewsWithIds.put(R.id.app_home_order_tab_layout, 14);
        sViewsWithIds.put(R.id.app_home_order_view_pager, 15);
    }

    public OrderDashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the bindings array size, one slot for each index 0 to 15 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OrderDashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one watched observable, the LiveData registered as id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[9]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[11]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[2]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[6]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate these three views, so later getTag calls do
        // not see them.
        this.swipeRefreshLayout.setTag(null);
        this.userNameTxt.setTag(null);
        this.welcomeTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 0x4 alone already covers every binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderDashboardViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; no other id is
                // watched.
                return onChangeData((LiveData<Resource<CustomerProfile>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<Resource<CustomerProfile>> Data, int fieldId) {
        switch (fieldId) {
            // Any change to the observed LiveData sets bit 0x1, and returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OrderDashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets callbacks registered for this binding's viewModel property react before the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDashboardViewModel viewModel = mViewModel;
        boolean hasData = false;
        String userNameText = null;
        Resource<CustomerProfile> resource;
        String welcomeText;

        // Both texts depend on the same data, so any of the three bits (0x7) recomputes them.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Resource<CustomerProfile>> data;
            if (viewModel != null) {
                data = viewModel.getResourceData();
            } else {
                data = null;
            }
            // Switches observable 0 to the current view model's LiveData; a null view model passes
            // null and stops watching the old one.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                // getValue is null until the LiveData holds a value, which counts as no data.
                resource = data.getValue();
            } else {
                resource = null;
            }
            hasData = resource != null;
            // record which branch of the conditional expressions is taken
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x40 set here is what lets the first-name step below run. Without a resource
                // it stays clear and firstNameText remains null.
                if (hasData) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // Picks dashboard_welcome_back when a resource is present and dashboard_welcome_guest
            // otherwise, read from the view's resources at bind time.
            welcomeText = this.welcomeTxt.getResources()
                    .getString(hasData ? R.string.dashboard_welcome_back : R.string.dashboard_welcome_guest);
        } else {
            resource = null;
            welcomeText = null;
        }
        String firstNameText;
        if ((dirtyFlags & 0x40L) != 0) {
            CustomerProfile profile;
            if (resource != null) {
                profile = resource.getData();
            } else {
                profile = null;
            }
            // Appends an exclamation mark to the first name, so a profile whose first name is X
            // yields "X!".
            firstNameText = (profile != null ? profile.getFirstName() : null) + "!";
        } else {
            firstNameText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Without a resource the user name view gets an empty string rather than null.
            userNameText = hasData ? firstNameText : "";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTxt, userNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeTxt, welcomeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
