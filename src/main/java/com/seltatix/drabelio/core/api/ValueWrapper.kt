/*
 * Sealed base holding one private value; subclasses such as StringValue must share this package
 * and module.
 */
package com.seltatix.drabelio.core.api

sealed class ValueWrapper<T>(private val value: T) {
}
