package com.seltatix.drabelio.common;

/**
 * Wraps a p.s.a_2 created in the constructor; every method delegates to it.
 */
public class ValueHolder<T> {
    private p.s.a_2<T> value;

    public ValueHolder() {
        value = p.s.a_2.P();
    }

    public T get() {
        return value.S();
    }

    public boolean hasValue() {
        return value.T();
    }

    public void set(T value) {
        this.value.e(value);
    }
}
