/*
 * Mutable holder for a single value, where null means that no value is set.
 */
package com.seltatix.apps.stock.base;

public class ValueHolder<T> {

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
