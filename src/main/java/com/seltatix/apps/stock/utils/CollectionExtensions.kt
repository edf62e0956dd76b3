package com.seltatix.apps.stock.utils

/**
 * Joins the elements of a collection with the default separator, mapping each element with [toString].
 */
object CollectionUtils {
    /**
     * JvmStatic and JvmOverloads let Java callers omit the toString mapper.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> joinToString(collection: Collection<T>, toString: (T) -> String = { "$it" }): String =
        collection.joinToString(transform = toString)
}
