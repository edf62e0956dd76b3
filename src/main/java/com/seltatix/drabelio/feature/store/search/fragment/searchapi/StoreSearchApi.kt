package com.seltatix.drabelio.feature.store.search.fragment.searchapi

import android.content.Context
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.repository.Repository as ListRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository as ItemProvider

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
