/*
 * Contract for turning a value into a JSON string and back into a requested class.
 */
package com.seltatix.drabelio.android.common.storage.base

interface Converter<T> {
    fun toJson(value: T): String
    fun fromJson(value: String, clazz: Class<out T>): T
}
