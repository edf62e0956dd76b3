/*
 * Wires the sign-up form's twenty views to typed fields with no data expressions. Slots 1 to 19
 * are located by resource id, and the root ConstraintLayout in slot 0 by tag. The constructor
 * hands nineteen slots to the base constructor in its parameter order, keeps the root itself and
 * schedules one pass. After that pass mDirtyFlags is zero, and only invalidateAll sets it again.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView;
import com.seltatix.drabelio.android.common.views.DrabeLioCheckBox;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class FragmentCheckoutSignupBindingImpl extends FragmentCheckoutSignupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must line up with the casts in the private constructor; for example
        // the email checkbox id maps to slot 17, which is passed as the receiveEmailCheckbox
        // argument.
        sViewsWithIds.put(R.id.textView15, 1);
        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.inputLayerContainer, 3);
        sViewsWithIds.put(R.id.passwordLayout, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.passwordConfirmPasswordLayout, 6);
        sViewsWithIds.put(R.id.confirmPassword, 7);
        sViewsWithIds.put(R.id.joinFanClubCheckbox, 8);
        sViewsWithIds.put(R.id.fanClubExtraFiledsLayout, 9);
        sViewsWithIds.put(R.id.zipCodeLayout, 10);
        sViewsWithIds.put(R.id.zipCode, 11);
        // This id resolves to the view cast to FavoriteStoreSelectionView from slot 12.
        sViewsWithIds.put(R.id.favoriteStoreContainer, 12);
        sViewsWithIds.put(R.id.birthdayContainer, 13);
        sViewsWithIds.put(R.id.birthdayLayout, 14);
        sViewsWithIds.put(R.id.birthday, 15);
        sViewsWithIds.put(R.id.checkoutReceiveSmsCheckbox, 16);
        sViewsWithIds.put(R.id.checkoutReceiveEmailCheckbox, 17);
        sViewsWithIds.put(R.id.checkoutTermsAndConditionsCehckbox, 18);
        sViewsWithIds.put(R.id.createAccount, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public FragmentCheckoutSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19, the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentCheckoutSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three checkbox casts from slots 17, 16 and 18 arrive in that order as email, SMS and
        // terms; the fan-club checkbox comes from slot 8 further down.
        super(bindingComponent, root, 0
            , (EditText) bindings[15]
            , (FrameLayout) bindings[13]
            , (AppTextInputLayout) bindings[14]
            , (DrabeLioCheckBox) bindings[17]
            , (DrabeLioCheckBox) bindings[16]
            , (DrabeLioCheckBox) bindings[18]
            , (TextInputEditText) bindings[7]
            , (Button) bindings[19]
            , (LinearLayout) bindings[9]
            , (FavoriteStoreSelectionView) bindings[12]
            , (LinearLayout) bindings[3]
            , (DrabeLioCheckBox) bindings[8]
            , (TextInputEditText) bindings[5]
            , (AppTextInputLayout) bindings[6]
            , (AppTextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[11]
            , (AppTextInputLayout) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is tag-cleared, since it is the one view not found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id and stores nothing, so callers get success even for ids
        // this layout does not know.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable is registered
        // here; the switch has no cases and every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
