/*
 * Turns a click on a view into a call to ItemClickHandler.onItemClick. The call carries the
 * position fixed at construction and the clicked view.
 */
package com.seltatix.drabelio.feature.store.search.fragment.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickHandler listener;
    final int position;

    public PositionClickListener(ItemClickHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int i, View view);
    }
}
