package com.seltatix.drabelio.core.api.repository

import com.seltatix.drabelio.core.api.Cacheable
import com.seltatix.drabelio.core.api.Tagged
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.DataOrigin
import rx.Observable

/**
 * Stores looked up by criteria, from the cache or the server as the origin says. observeStores
 * emits the list held for a criteria each time it changes.
 */
interface Repository<T> {

    fun observeStores(storeCriteria: Cacheable): Observable<List<T>>

    fun getStores(criteria: Cacheable, dataOrigin: Tagged): List<T>

    fun getStore(criteria: StoreByIdCriteria, dataOrigin: Tagged = DataOrigin.CACHE): T?

    // The names some callers use for the members above.
    fun observe(storeCriteria: Cacheable): Observable<List<T>> = observeStores(storeCriteria)

    fun fetch(criteria: Cacheable, dataOrigin: Tagged): List<T> = getStores(criteria, dataOrigin)
}
