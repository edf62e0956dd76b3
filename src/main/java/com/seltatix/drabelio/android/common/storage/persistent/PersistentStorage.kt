package com.seltatix.drabelio.android.common.storage.persistent

import android.content.Context
import com.seltatix.drabelio.android.common.storage.base.Converter
import com.seltatix.drabelio.android.common.storage.base.GsonConverter
import com.seltatix.drabelio.android.common.storage.base.ValueStore
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Keeps one value of T as JSON in the SharedPreferences file named by key. Until a value is set,
 * and after clear, get returns defaultValue. observe emits the current value, then every change.
 */
open class PersistentStorage<T>(
    context: Context,
    private val key: String,
    private val clazz: Class<T>,
    private val defaultValue: T,
    private val converter: Converter<T> = GsonConverter()
) : ValueStore<T> {

    private val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
    private val subject: BehaviorSubject<T> = BehaviorSubject.create(read())

    private fun read(): T {
        val json = preferences.getString(key, null) ?: return defaultValue
        return converter.fromJson(json, clazz)
    }

    override fun get(): T = subject.value

    override fun observe(): Observable<T> = subject.asObservable()

    override fun setValue(value: T) {
        preferences.edit().putString(key, converter.toJson(value)).commit()
        subject.onNext(value)
    }

    override fun postValue(value: T) {
        setValue(value)
    }

    override fun clear() {
        preferences.edit().remove(key).commit()
        subject.onNext(defaultValue)
    }
}
