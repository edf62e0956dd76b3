package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A custom field filled in for one basket choice: the field id and its text value.
 */
public class CustomChoiceField {
    public long fieldId;
    public String value;

    public CustomChoiceField() {
        // empty constructor needed for the parceler
    }

    public CustomChoiceField(long fieldId, String value) {
        this.fieldId = fieldId;
        this.value = value;
    }
}
