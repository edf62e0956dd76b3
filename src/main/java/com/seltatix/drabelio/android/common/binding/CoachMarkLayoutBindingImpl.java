/*
 * Concrete binding for the coach mark layout; it resolves the layout's views from the inflated
 * hierarchy and declares no bindable variables. The static map ties each view id to a slot index.
 * The public constructor has ViewDataBinding.mapBindings fill a seven-slot array, with slot 0 for
 * the root and slots 1 to 6 for the mapped views. The private constructor then casts each slot
 * into the base-class fields. Dirty-flag reads and writes share the instance lock, so
 * invalidateAll, executeBindings and hasPendingBindings see a consistent value.
 */
package com.seltatix.drabelio.android.common.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.ViewIds;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public class CoachMarkLayoutBindingImpl extends CoachMarkLayoutBinding {

    /**
     * There are no included layouts, so mapBindings resolves only what the id map lists.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;

    static {
        // The slot numbers here must match the array indices cast in the private constructor, and
        // index 0 stays free for the root layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.arrowImage, 1);
        viewIdMap.put(ViewIds.titleText, 2);
        viewIdMap.put(ViewIds.messageText, 3);
        viewIdMap.put(ViewIds.skipButton, 4);
        viewIdMap.put(ViewIds.nextButton, 5);
        viewIdMap.put(ViewIds.closeButton, 6);
    }

    private final LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set; invalidateAll then narrows it to 1. hasPendingBindings() reports
     * pending work while it is nonzero, and executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public CoachMarkLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root at 0 plus the six mapped views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includes, viewIdMap));
    }

    private CoachMarkLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (DrabeLioButton) bindings[6]
                , (DrabeLioTextView) bindings[3]
                , (DrabeLioButton) bindings[5]
                , (DrabeLioButton) bindings[4]
                , (DrabeLioTextView) bindings[2]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the root layout's tag; setRootTag then tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any variable id even though nothing is stored, since the layout has
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the only work, and
            // hasPendingBindings returns false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

}
