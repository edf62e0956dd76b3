package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A discount applied to a basket: its amount and the text shown for it.
 */
public class Discount {
    public double amount;
    public String description;

    public Discount() {
        // empty constructor needed for the parceler
    }

    public Discount(double amount, String description) {
        this.amount = amount;
        this.description = description;
    }
}
