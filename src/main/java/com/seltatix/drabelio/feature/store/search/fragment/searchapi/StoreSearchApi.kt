package com.seltatix.drabelio.feature.store.search.fragment.searchapi

import android.content.Context
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.data.repository.ListRepository
import com.seltatix.drabelio.core.api.data.repository.UserRepository
import com.seltatix.drabelio.core.api.provider.ItemProvider

interface StoreSearchApi {
    val storeList: ListRepository<Store>
    val stores: ItemProvider<Store>
    /**
     * The store may be null, so implementations must handle the case where no store is given.
     */
    fun getStoreStatus(store: Store?): rx.Completable
    fun getStoreSubtitle(context: Context, store: Store, mode: DeliveryMode): String
    fun getSearchConfig(): UserRepository
}
