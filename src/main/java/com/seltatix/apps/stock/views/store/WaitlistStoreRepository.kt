/*
 * Wraps another store repository and hides every store that lacks the mobile waitlist flag,
 * applying the same check to streamed lists, single lookups and batch lookups. Criteria and data
 * origin are passed straight through to the wrapped repository.
 */
package com.seltatix.apps.stock.views.store

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.Cacheable
import com.seltatix.drabelio.core.api.Tagged
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.repository.Repository as StoreRepositoryRx
import app.store.cache.drabeLioExtra
import rx.Observable

// Passes on only the stores that offer a mobile waitlist.
internal class WaitlistStoreRepository(private val storeRepositoryRx: StoreRepositoryRx<Store>) :
    StoreRepositoryRx<Store> {
    /**
     * Each emitted list is filtered on its own, so every update from the wrapped stream is checked
     * again.
     */
    override fun observeStores(storeCriteria: Cacheable): Observable<List<Store>> =
        storeRepositoryRx.observeStores(storeCriteria).map { stores ->
            stores.filter { store ->
                hasWaitlist(store)
            }
        }

    /**
     * A store that is found but lacks the flag is returned as null, the same result as not found.
     */
    override fun getStore(criteria: StoreByIdCriteria, dataOrigin: Tagged): Store? =
        storeRepositoryRx.getStore(criteria, dataOrigin)?.let { store ->
            if (hasWaitlist(store)) store else null
        }

    override fun getStores(
        criteria: Cacheable,
        dataOrigin: Tagged
    ): List<Store> = storeRepositoryRx.getStores(criteria, dataOrigin).filter { store ->
        hasWaitlist(store)
    }

    /**
     * A missing extra counts as having no waitlist.
     */
    fun hasWaitlist(store: Store) = store.drabeLioExtra()?.hasMobileWaitlist ?: false
}
