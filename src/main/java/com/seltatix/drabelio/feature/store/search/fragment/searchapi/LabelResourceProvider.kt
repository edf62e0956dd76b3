/*
 * Exposes an Int label resource id, which StoreType supplies per value.
 */
package com.seltatix.drabelio.feature.store.search.fragment.searchapi

interface LabelResourceProvider {
    val labelResId: Int
}
