package com.seltatix.drabelio.core.api.data.user

/**
 * A loaded value: Success carries data, Error carries none. A when over Resource covers both.
 */
sealed class Resource<out T>(val data: T?) {

    class Success<out T>(data: T) : Resource<T>(data)

    class Error<out T> : Resource<T>(null)

    fun isSuccess(): Boolean = this is Success

    fun hasData(): Boolean = data != null

    val value: T?
        get() = data
}
