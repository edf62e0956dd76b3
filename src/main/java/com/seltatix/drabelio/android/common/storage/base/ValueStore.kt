package com.seltatix.drabelio.android.common.storage.base

import rx.Observable

/**
 * Holds one value of T, read with get() and observed through observe().
 */
interface ValueStore<T> {
    fun get(): T

    fun observe(): Observable<T>

    fun setValue(value: T)

    fun postValue(value: T)

    fun clear()
}
