/*
 * Converter backed by a Gson instance, a default one unless supplied; fromJson reads into the
 * given class.
 */
package com.seltatix.drabelio.android.common.storage.base

import com.google.gson.Gson

class GsonConverter<T>(private val gson: Gson = Gson()) : Converter<T> {
    override fun toJson(value: T): String {
        return gson.toJson(value)
    }

    override fun fromJson(value: String, clazz: Class<out T>): T {
        return gson.fromJson(value, clazz)
    }
}
