/*
 * Builds new lists and maps from existing ones, each element passing through a caller-supplied
 * transform into a fresh collection. The nullable variants return null for null input, and
 * copyList and copyMap delegate to them with identity copies, giving shallow copies.
 */
package com.seltatix.drabelio.common

/**
 * Provides functions for common manipulation of collections (maps and lists)
 */
object CollectionUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T, K, V> toMapFromPairs(
            source: List<T>,
            transform: (T) -> Pair<K, V>
    ): Map<K, V> {
        // LinkedHashMap keeps source order; on duplicate keys the later value wins but the key
        // keeps its first position, so pairs a→1, b→2, a→3 give {a=3, b=2}.
        val result = LinkedHashMap<K, V>()
        for (t in source) {
            val (key, value) = transform(t)
            result[key] = value
        }
        return result
    }

    /**
     * If copyKey maps two keys to one, the entry iterated later wins.
     */
    @JvmStatic
    @JvmOverloads
    fun <K, V> copyMapWith(
            source: Map<K, V>,
            copyKey: (K) -> K,
            copyValue: (V) -> V
    ): Map<K, V> = source.map { (copyKey(it.key) to copyValue(it.value)) }.toMap()

    @JvmStatic
    fun <T, D> mapList(
            source: List<T>,
            transformation: (src: T) -> D
    ): List<D> = source.map { transformation(it) }

    @JvmStatic
    fun <T> filterList(
            source: List<T>,
            predicate: (src: T) -> Boolean
    ): List<T> = source.filter { predicate(it) }

    @JvmStatic
    @JvmOverloads
    fun <T> copyArray(
        os: Array<T>?,
        copy: (T) -> T
    ): List<T>? {
        // A null array gives null, and the result is a List, not an array.
        val result: List<T>? = os?.map { copy(it) }
        return result
    }

    @JvmStatic
    @JvmOverloads
    fun <T> copyListWith(
            list: List<T>?,
            copy: (T) -> T = { it }
    ): List<T>? {
        // Presizes the ArrayList to the source size; with the default identity copy, elements are
        // shared, not cloned.
        val result: List<T>? = list?.let { ArrayList<T>(list.size).apply { list.forEach { t -> add(copy(t)) } } }
        return result
    }

    @JvmStatic
    @JvmOverloads
    fun <K, V> copyMapWithOrNull(
            map: Map<K, V>?,
            copyKey: (K) -> K = { it },
            copyValue: (V) -> V = { it }
    ): Map<K, V>? = map?.let { copyMapWith(map, copyKey, copyValue) }

    @JvmStatic
    @JvmOverloads
    fun <T> copyList(list: List<T>?): List<T>? = copyListWith<T>(list)

    @JvmStatic
    @JvmOverloads
    fun <K, V> copyMap(map: Map<K, V>?): Map<K, V>? = copyMapWithOrNull(map)
}
