package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A custom field of a basket or order, e.g. the curbside vehicle's "Make" or "SMS Opt-In". Only
 * the value is meant to change; the rest comes from the server.
 */
public class BasketCustomField {
    private long id;
    private boolean required;
    private String label;
    private String scope;
    private String validationRegex;
    private String value;

    public BasketCustomField() {
        // empty constructor needed for the parceler
    }

    public BasketCustomField(long id, boolean required, String label, String scope, String validationRegex, String value) {
        this.id = id;
        this.required = required;
        this.label = label;
        this.scope = scope;
        this.validationRegex = validationRegex;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public boolean isRequired() {
        return required;
    }

    public String getLabel() {
        return label;
    }

    public String getScope() {
        return scope;
    }

    public String getValidationRegex() {
        return validationRegex;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
