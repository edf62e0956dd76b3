/*
 * Realm copy of an OrderProduct together with its choices. The converting constructor stores the
 * name, quantity, cost, instructions and a given vendor id, builds a label from the source, and
 * converts each OrderChoice into a RealmOrderChoice. toOrderProduct rebuilds an OrderProduct from
 * the name, quantity, cost, instructions and choices. FavoriteOrderEntity creates these for its
 * product list.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import io.realm.y1;

import java.util.ArrayList;
import java.util.List;

public class RealmOrderProduct extends io.realm.RealmObject implements y1 {

    private String name;

    private io.realm.RealmList<RealmOrderChoice> choices;
    private long vendorId;

    private int quantity;
    private double totalCost;
    private String specialInstructions;
    private String label;

    public RealmOrderProduct(){}

    public RealmOrderProduct(OrderProduct orderProduct, long vendorId){
        this.realmSet$name(orderProduct.getName());
        this.setQuantity(orderProduct.quantity);
        this.setTotalCost(orderProduct.totalCost);
        // The label comes from the incoming OrderProduct, including its choices list as text,
        // before any choices are converted.
        this.setLabel(buildChoicesLabel(orderProduct));
        this.setSpecialInstructions(orderProduct.specialInstructions);
        this.setVendorId(vendorId);

        // When the source has no choices, the choices field stays null, and toOrderProduct then
        // leaves the result's choices unset.
        if(orderProduct.choices != null){
            this.setChoices(new io.realm.RealmList<RealmOrderChoice>());

            // toList emits one plain List even for zero choices, so the RealmList given as the
            // default is not what gets added. The list is created first so that W() is non-null
            // for addAll.
            List<RealmOrderChoice> choices = rx.Observable.from(orderProduct.choices).map(new rx.functions.Func1<OrderChoice, RealmOrderChoice>() {
                @Override
                public RealmOrderChoice call(OrderChoice orderChoice) {
                    return new RealmOrderChoice(orderChoice);
                }
            }).toList().toBlocking().singleOrDefault(new io.realm.RealmList<RealmOrderChoice>());

            this.W().addAll(choices);
        }
    }

    public OrderProduct toOrderProduct(){
        OrderProduct orderProduct = new OrderProduct();
        orderProduct.setName(this.getName());
        orderProduct.quantity = this.getQuantity();
        orderProduct.totalCost = this.getTotalCost();
        orderProduct.specialInstructions = this.getSpecialInstructions();

        io.realm.RealmList<RealmOrderChoice> realmChoices = this.getChoices();
        // Skips conversion when no choice list was stored. The vendorId and the label have no
        // counterpart set on the returned OrderProduct.
        if(realmChoices != null) {
            orderProduct.choices = rx.Observable.from(realmChoices).map(new rx.functions.Func1<RealmOrderChoice, OrderChoice>() {
                @Override
                public OrderChoice call(RealmOrderChoice realmOrderChoice) {
                    return realmOrderChoice.toOrderChoice();
                }
            }).toList().toBlocking().singleOrDefault(new ArrayList<OrderChoice>());
        }

        return orderProduct;
    }

    // Label built from name, quantity, total cost and the chosen options
    public static String buildChoicesLabel(OrderProduct orderProduct){
        // Joins the values as text with no separators. For example, name "Latte", quantity 2, cost
        // 7.5 and null choices give "Latte27.5null". A non-null choices list contributes its
        // toString output.
        return orderProduct.getName() + String.valueOf(orderProduct.quantity) + String.valueOf(orderProduct.totalCost) + String.valueOf(orderProduct.choices);
    }

    public String getName() {
        return realmGet$name();
    }

    public int getQuantity() {
        return y();
    }

    /**
     * Reads through F0(), the accessor that returns totalCost.
     */
    public double getTotalCost() { return F0(); }

    public io.realm.RealmList<RealmOrderChoice> getChoices() {
        return W();
    }

    public String getSpecialInstructions() {
        return B();
    }

    //Setters
    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setChoices(io.realm.RealmList choices) {
        this.choices = choices;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String j1() {
        return label;
    }

    @Override
    public int y() {
        return quantity;
    }

    @Override
    public io.realm.RealmList W() {
        return choices;
    }

    @Override
    public long a() {
        return vendorId;
    }

    @Override
    public double F0() {
        return totalCost;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String B() {
        return specialInstructions;
    }
}
