package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a basket. productId is the menu product's id; basketProductId is the line's id in
 * the server basket.
 */
public class BasketProduct {
    private String name;
    public long basketProductId;
    public long productId;
    public int quantity;
    public String recipientName;
    public double baseCost;
    public double totalCost;
    public String specialInstructions;
    public List<BasketChoice> choices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * The name, with an (xN) suffix when the quantity is above 1, e.g. "Taco (x2)".
     */
    public String getProductNameWithQuantity() {
        return quantity > 1 ? name + " (x" + quantity + ")" : name;
    }

    /**
     * Choice names joined with ", ", each with an (xN) suffix when its quantity is above 1. No
     * choices give an empty string.
     */
    public String commaSeparatedChoices() {
        List<String> names = new ArrayList<>();
        if (choices != null) {
            for (BasketChoice choice : choices) {
                names.add(choice.quantity > 1 ? choice.name + " (x" + choice.quantity + ")" : choice.name);
            }
        }
        return TextUtils.join(", ", names);
    }
}
