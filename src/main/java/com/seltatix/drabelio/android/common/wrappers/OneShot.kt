package com.seltatix.drabelio.android.common.wrappers

// OneShot is a value wrapper that can be "consumed" just once: consume() returns the value on the
// first call and null on every later call.
open class OneShot<T>(val value: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        // value stays readable through the property even after consume() starts returning null.
        return value
    }
}
