/*
 * Model type with no fields and one label accessor, getLabel.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

public class ModelStub {
    public String getLabel() {
        throw null;
    }
}
