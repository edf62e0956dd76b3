/*
 * Spinner adapter over a list of time slots that builds a new row both for the closed spinner and
 * for its dropdown. A null entry shows the localized ASAP label, and any other Date shows as a
 * time string.
 */
package com.seltatix.apps.stock.presenters.orders.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.realm.migration.AppContextHolder;
import app.realm.migration.MoneyUtils;

import com.olo.bubbas33.R;

import java.util.Date;
import java.util.List;

public class TimeSlotSpinnerAdapter extends ArrayAdapter<Date> {

    public TimeSlotSpinnerAdapter(Context context, int resource, List<Date> days) {
        super(context, resource, days);
    }

    public View createItemView(int position) {
        // Inflates through the application context held in AppContextHolder, not through the
        // adapter's own context.
        LayoutInflater inflater = (LayoutInflater) AppContextHolder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row is not attached and no layout params from a
        // parent apply.
        View layout = inflater.inflate(R.layout.drabelio_spinner_item, null);

        TextView view = layout.findViewById(android.R.id.text1);
        Date timeSlot = getItem(position);
        // A null entry stands for the ASAP choice, so a caller can put null in the list to offer
        // it.
        if (timeSlot == null) {
            String asapValue = getContext().getString(R.string.orderTimeSelectorASAP);
            view.setText(asapValue);
        } else {
            view.setText(MoneyUtils.format(timeSlot, MoneyUtils.DisplayFormat.Time));
        }
        return layout;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        return createItemView(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position);
    }

}
