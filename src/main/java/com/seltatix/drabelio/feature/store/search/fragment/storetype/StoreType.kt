/*
 * Lists the four store sections, each tied to its label id from StoreSearchStringIds.
 * StoreViewHolder compares these values by identity to pick a handler.
 */
package com.seltatix.drabelio.feature.store.search.fragment.storetype

import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchStringIds
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider

enum class StoreType(override val labelResId: Int) : LabelResourceProvider {
    Favorite(StoreSearchStringIds.favoriteLabel),
    Recent(StoreSearchStringIds.recentLabel),
    NearBy(StoreSearchStringIds.nearByLabel),
    Search(StoreSearchStringIds.searchLabel),
}
