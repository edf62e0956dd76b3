/*
 * Forwards the adapter's onChanged notifications to a SectionCallback so the cached section table
 * is dropped. It registers itself with the adapter in its constructor, so creating one attaches
 * it; only onChanged is forwarded, not the range-specific notifications.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

import androidx.recyclerview.widget.RecyclerView;

class SectionObserver extends RecyclerView.AdapterDataObserver {
    private final SectionCallback sectionCallback;

    public SectionObserver(SectionCallback sectionCallback, RecyclerView.Adapter adapter) {
        this.sectionCallback = sectionCallback;
        adapter.registerAdapterDataObserver(this);
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (this.sectionCallback != null) {
            this.sectionCallback.onSectionsChanged();
        }
    }
}
