/*
 * Holds the built-in header row; the inflated root view must itself be a TextView, because the
 * constructor casts it and uses it as the title.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public SectionHeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view;
    }
}
