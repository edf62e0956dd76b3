package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * One choice of an ordered product. toString gives a stable text, because
 * RealmOrderProduct.buildChoicesLabel builds a key from the list of choices.
 */
public class OrderChoice {
    public String name;
    public int quantity;

    public OrderChoice() {
        // empty constructor needed for the parceler
    }

    public OrderChoice(String name, int quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderChoice that = (OrderChoice) o;

        if (quantity != that.quantity) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + quantity;
        return result;
    }

    @Override
    public String toString() {
        return name + quantity;
    }
}
