package com.seltatix.drabelio.common;

/**
 * Wraps a rx.subjects.BehaviorSubject created in the constructor; every method delegates to it.
 */
public class ValueHolder<T> {
    private rx.subjects.BehaviorSubject<T> value;

    public ValueHolder() {
        value = rx.subjects.BehaviorSubject.create();
    }

    public T get() {
        return value.getValue();
    }

    public boolean hasValue() {
        return value.hasValue();
    }

    public void set(T value) {
        this.value.onNext(value);
    }
}
