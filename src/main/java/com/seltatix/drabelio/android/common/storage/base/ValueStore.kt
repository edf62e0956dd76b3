package com.seltatix.drabelio.android.common.storage.base

import reactive.ValueStream

/**
 * Holds one value of T, read with get() and observed through asObservable().
 */
interface ValueStore<T> {
    fun get(): T

    fun asObservable(): ValueStream<T>

    fun setValue(value: T)

    fun postValue(value: T)

    fun clear()
}
