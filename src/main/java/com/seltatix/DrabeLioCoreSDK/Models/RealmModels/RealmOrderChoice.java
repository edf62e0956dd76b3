/*
 * Realm copy of an OrderChoice, which is a named option with a quantity. The converting
 * constructor stores the name and quantity and builds a label from them. toOrderChoice copies only
 * the name and quantity back.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;

import io.realm.u1;

public class RealmOrderChoice extends io.realm.RealmObject implements u1 {

    private String name;

    private int quantity;

    private String label;

    public RealmOrderChoice() {
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return realmGet$name();
    }

    public int getQuantity() {
        return y();
    }

    public OrderChoice toOrderChoice() {
        OrderChoice orderChoice = new OrderChoice();
        orderChoice.name = this.getName();
        orderChoice.quantity = this.getQuantity();
        return orderChoice;
    }


    public RealmOrderChoice(OrderChoice orderChoice) {
        this.realmSet$name(orderChoice.name);
        this.setQuantity(orderChoice.quantity);
        // Reads the quantity back through y() after setting it, so the label is the name followed
        // by the quantity. For example, "Cheese" with 2 gives "Cheese2", and a null name gives
        // "null2".
        this.setLabel(orderChoice.name + String.valueOf(this.y()));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String m0() {
        return label;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int y() {
        return quantity;
    }
}
