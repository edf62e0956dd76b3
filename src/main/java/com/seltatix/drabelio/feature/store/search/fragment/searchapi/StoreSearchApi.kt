/*
 * Declares what store search needs from the rest of the app: a Store list repository, a
 * favorite-store repository, an RxJava 1 Completable per store, a subtitle built from context,
 * store and DeliveryMode, and a UserRepository. StoreViewHolder receives an implementation through
 * its constructor.
 */
package com.seltatix.drabelio.feature.store.search.fragment.searchapi

import android.content.Context
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.repository.Repository as ListRepository
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository as ItemProvider

interface StoreSearchApi {
    fun getStoreList(): ListRepository<Store>
    fun getStores(): ItemProvider<Store>
    fun getStoreStatus(store: Store): rx.Completable
    fun getStoreSubtitle(context: Context, store: Store, mode: DeliveryMode): String
    fun getSearchConfig(): UserRepository
}
