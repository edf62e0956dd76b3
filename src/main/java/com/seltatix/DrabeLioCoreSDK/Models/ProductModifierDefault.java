/*
 * Plain holder for a modifier name, the name of the modifier it affects and an int value, with
 * getters, setters and a readable toString.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

public class ProductModifierDefault {
    private String modifierName;
    private String modifierToAffect;
    private int val;

    /**
     * No-argument constructor used by ProductModifierDefault$$Parcelable.read, which then fills
     * the fields through the setters.
     */
    public ProductModifierDefault() {
    }

    public ProductModifierDefault(String modifierName, String modifierToAffect, int val) {
        this.modifierName = modifierName;
        this.modifierToAffect = modifierToAffect;
        this.val = val;
    }


    public String getModifierName() {
        return this.modifierName;
    }

    public String getModifierToAffect() {
        return this.modifierToAffect;
    }

    public int getVal() {
        return this.val;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public void setModifierToAffect(String modifierToAffect) {
        this.modifierToAffect = modifierToAffect;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String toString() {
        // Example: name "A", target "B" and val 2 give "ProductModifierDefault ( A, B, 2 )"; null
        // strings print as "null".
        return "ProductModifierDefault ( " + modifierName + ", " + modifierToAffect + ", " + Integer.toString(val) + " )";
    }
}
