/*
 * Copies a basket custom field into a Realm row and back: the copying constructor takes its six
 * values from a BasketCustomField, and toBasketCustomField() passes them to a new
 * BasketCustomField in the order id, isRequired, label, scope, validationRegex, value.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;

import io.realm.RealmObject;

/**
 * Stored custom field of a recent order (the migration names this table "RealmBasketCustomField").
 * toBasketCustomField() gives the BasketCustomField back.
 */
public class RealmCustomField extends RealmObject {

    private long id;
    private boolean isRequired;
    private String label;
    private String scope;
    private String validationRegex;
    private String value;

    /**
     * No-argument constructor that Realm needs to build rows it reads from the database.
     */
    public RealmCustomField() {
    }

    public RealmCustomField(BasketCustomField customField) {
        this.id = customField.getId();
        this.isRequired = customField.isRequired();
        this.label = customField.getLabel();
        this.scope = customField.getScope();
        this.validationRegex = customField.getValidationRegex();
        this.value = customField.getValue();
    }

    public BasketCustomField toBasketCustomField() {
        return new BasketCustomField(id, isRequired, label, scope, validationRegex, value);
    }
}
