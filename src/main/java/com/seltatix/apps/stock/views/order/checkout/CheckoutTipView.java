/*
 * Renders a row of five tip choices and applies the tapped one to the current basket.
 * tipPercentages and tipButtonIds are parallel arrays, so index i ties a percentage to a child
 * layout. populateAmounts, run when inflation finishes, labels each choice and wires its click;
 * setTipListener stores the callback and styles the choice matching the basket's current tip as
 * selected. A tap writes the percentage to the basket held by BasketManager and then calls the
 * listener, so setTipListener must have run before any tap. When BasketManager has no basket, each
 * of these steps returns without changing anything.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.drabelio.manager.BasketManager;
import app.realm.migration.MoneyUtils;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;

public class CheckoutTipView extends LinearLayout {

    /**
     * Must stay the same length as tipButtonIds: both loops walk tipPercentages by length and use
     * the same index into tipButtonIds.
     */
    int[] tipPercentages = {0, 10, 15, 18, 20};
    int[] tipButtonIds = {R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth};

    TipListener listener;

    public CheckoutTipView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    /**
     * The first slot gets the left-edge background, the fifth the right-edge one, and every other
     * slot the middle one.
     */
    private void styleSelected(RelativeLayout relativeLayout) {
        TextView amountView = relativeLayout.findViewById(R.id.amount);
        TextView percentageView = relativeLayout.findViewById(R.id.percentage);

        int id = relativeLayout.getId();
        Drawable background;

        if (id == R.id.first) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.left_tip_backgroung_selected);
        } else if (id == R.id.fifth) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.right_tip_backgroung_selected);
        } else {
            background = ContextCompat.getDrawable(getContext(), R.drawable.middle_tip_backgroung_selected);
        }

        amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAction));
        percentageView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAction));
        relativeLayout.setBackground(background);
    }

    /**
     * The slot index selects the percentage, so for example slot 2 sets a 15 percent tip. The
     * basket is fetched again at tap time, so the tip goes to whichever basket is current then.
     */
    private void onTipSelected(int buttonSlot) {
        final Basket basket = BasketManager.getInstance().getBasket();
        if (basket == null)
            return;

        basket.setTip(tipPercentages[buttonSlot]);
        listener.onTipChanged();
    }

    private void styleUnselected(RelativeLayout relativeLayout) {
        TextView amountView = relativeLayout.findViewById(R.id.amount);
        TextView percentageView = relativeLayout.findViewById(R.id.percentage);

        int id = relativeLayout.getId();
        Drawable background;
        if (id == R.id.first) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.left_tip_background);
        } else if (id == R.id.fifth) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.right_tip_backgroung);
        } else {
            background = ContextCompat.getDrawable(getContext(), R.drawable.midle_tip_backgroung);
        }
        amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        percentageView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        relativeLayout.setBackground(background);
    }

    public void populateAmounts() {
        Basket basket = BasketManager.getInstance().getBasket();

        if (basket == null)
            return;

        for (int i = 0; i < tipPercentages.length; i++) {

            final RelativeLayout relativeLayout = findViewById(tipButtonIds[i]);

            // Copied into a final local because the anonymous listener can only capture
            // effectively final values.
            final int buttonSlot = i;

            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTipSelected(buttonSlot);
                }
            });

            TextView amountView = relativeLayout.findViewById(R.id.amount);
            TextView percentageView = relativeLayout.findViewById(R.id.percentage);


            // The 0 percent slot shows "None" and hides its amount; other slots show the
            // percentage and a dollar amount from basket.calculateTip, formatted to two decimals.
            if (tipPercentages[i] == 0) {
                amountView.setVisibility(GONE);
                percentageView.setText("None");
            } else {
                percentageView.setText(tipPercentages[i] + "%");
                amountView.setVisibility(VISIBLE);
                amountView.setText("$" + MoneyUtils.formatDecimal(basket.calculateTip(tipPercentages[i]), 2));
            }
        }
    }

    public void setTipListener(TipListener listener) {
        this.listener = listener;

        Basket basket = BasketManager.getInstance().getBasket();

        if (basket == null)
            return;

        for (int i = 0; i < tipPercentages.length; i++) {

            final RelativeLayout relativeLayout = findViewById(tipButtonIds[i]);

            // Exact int comparison against each choice; if the basket's tipPercentage matches none
            // of the five, every slot is styled unselected.
            if (tipPercentages[i] == basket.tipPercentage) {
                styleSelected(relativeLayout);
            } else {
                styleUnselected(relativeLayout);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        populateAmounts();
    }

    interface TipListener {
        void onTipChanged();
    }
}
