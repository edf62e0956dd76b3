package app.store.cache

import com.seltatix.drabelio.core.api.Cacheable

/**
 * Looks a store up by its store number (the store reference). Equal numbers give equal criteria.
 */
data class StoreByNumberCriteria(val storeNumber: String) : Cacheable
