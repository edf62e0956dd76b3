/*
 * Mutable box for a single value; null counts as empty, and hasValue reports this.
 */
package com.seltatix.apps.stock.base.adapter;

public class ValueBox<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public void setValue( T value ) {
        this.value = value;
    }

}
