/*
 * Reads a store's categories from MenuCache, treating a null result as an empty list before
 * filtering.
 */
package com.seltatix.apps.stock.utils

import app.drabelio.manager.BasketManager
import app.drabelio.manager.MenuCache
import app.order.DataSource
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.Store

/**
 * Uses the current basket's store with the default source and filter.
 */
fun MenuCache.getActiveStoreProductCategories() =
    getStoreProductCategories(BasketManager.getInstance().basket.store)

/**
 * Defaults to cached data and drops hidden categories.
 */
@JvmOverloads
fun MenuCache.getStoreProductCategories(
    store: Store,
    dataOrigin: DataSource = DataSource.CachedData,
    filter: (ProductCategory) -> Boolean = { !it.isHidden }
) = (fetchCategories(store, dataOrigin) ?: emptyList())
    .filter(filter)
