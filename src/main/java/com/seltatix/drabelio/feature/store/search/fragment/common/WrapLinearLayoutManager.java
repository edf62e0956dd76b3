/*
 * LinearLayoutManager that turns off predictive item animations and keeps an
 * IndexOutOfBoundsException during child layout from crashing the list.
 */
package com.seltatix.drabelio.feature.store.search.fragment.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The four-argument form lets RecyclerView create this manager when it is named in a layout
     * XML attribute.
     */
    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught and handed to Timber.e instead of propagating;
        // any other exception still escapes.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            timber.log.Timber.e(e);
        }
    }
}
