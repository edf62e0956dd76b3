package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A fee charged on an order, e.g. a delivery fee. The note is optional.
 */
public class OrderFee {
    private String description;
    private String note;
    private double amount;

    public OrderFee() {
        // empty constructor needed for the parceler
    }

    public OrderFee(String description, double amount) {
        this.description = description;
        this.amount = amount;
    }

    public OrderFee(String description, String note, double amount) {
        this.description = description;
        this.note = note;
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }
}
