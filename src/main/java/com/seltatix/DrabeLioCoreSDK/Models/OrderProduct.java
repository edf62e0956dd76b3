package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a placed or favorite order. Equality covers every field, so the Realm migration can
 * drop duplicate rows.
 */
public class OrderProduct {
    private String name;
    public int quantity;
    public double totalCost;
    public String specialInstructions;
    public List<OrderChoice> choices;

    public OrderProduct() {
        // empty constructor needed for the parceler
    }

    public OrderProduct(String name, int quantity, double totalCost, String specialInstructions, List<OrderChoice> choices) {
        this.name = name;
        this.quantity = quantity;
        this.totalCost = totalCost;
        this.specialInstructions = specialInstructions;
        this.choices = choices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Choice names joined with ", ", each with an (xN) suffix when its quantity is above 1,
     * followed by the special instructions when there are any. Nothing gives an empty string.
     */
    public String commaSeparatedChoicesAndInstructions() {
        List<String> parts = new ArrayList<>();
        if (choices != null) {
            for (OrderChoice choice : choices) {
                parts.add(choice.quantity > 1 ? choice.name + " (x" + choice.quantity + ")" : choice.name);
            }
        }
        if (!TextUtils.isEmpty(specialInstructions)) {
            parts.add(specialInstructions);
        }
        return TextUtils.join(", ", parts);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderProduct that = (OrderProduct) o;

        if (quantity != that.quantity) return false;
        if (Double.compare(that.totalCost, totalCost) != 0) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (specialInstructions != null ? !specialInstructions.equals(that.specialInstructions) : that.specialInstructions != null) return false;
        return choices != null ? choices.equals(that.choices) : that.choices == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + quantity;
        return result;
    }
}
