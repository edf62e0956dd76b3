package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.List;

/**
 * One modifier option chosen for a basket product. optionId is the menu modifier's id; indent is
 * its nesting depth under the product.
 */
public class BasketChoice {
    public long basketChoiceId;
    public long optionId;
    public String name;
    public int metric;
    public int indent;
    public int quantity;
    public double cost;
    public List<CustomChoiceField> customFields;
}
