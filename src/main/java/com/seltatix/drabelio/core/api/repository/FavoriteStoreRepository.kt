package com.seltatix.drabelio.core.api.repository

/**
 * Sets or clears the user's favourite store.
 */
interface FavoriteStoreRepository<T> {

    fun updateFavoriteStore2(store: T, favorite: Boolean)

    fun setFavorite(store: T, favorite: Boolean) = updateFavoriteStore2(store, favorite)
}
