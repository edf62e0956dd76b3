/*
 * Holds availability data for a product modifier: start and end date strings, a description, and
 * the now and always flags, plus a copy method.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

public class ProductModifierAvailability {
    public String endDate;
    public String startDate;
    public String description;
    public boolean now;
    public boolean always;

    public ProductModifierAvailability(boolean always, String description, String endDate, boolean now, String startDate){
        this.always = always;
        this.description = description;
        this.endDate =  endDate;
        this.now = now;
        this.startDate = startDate;
    }
    public ProductModifierAvailability(){
        //empty constructor needed for the parceler library
    }

    /**
     * Returns a new instance with the same five field values, so reassigning the copy's fields
     * leaves this one untouched.
     */
    public ProductModifierAvailability copy(){
        return new ProductModifierAvailability(this.always, this.description, this.endDate, this.now, this.startDate);
    }
}
