/*
 * Serves store lists for criteria objects, answering from in-memory caches where it can and
 * otherwise querying the StoreManager singleton and caching the result. Three caches live in the
 * companion object and are shared by every instance: stores by id, stores by number, and one
 * BehaviorSubject per criteria that observers reach through observeStores. Each fetch passes
 * through cacheStores, which marks the current user's favorite and publishes the list to that
 * criteria's subject. A profile subscription started in init resyncs favorite state whenever the
 * user emits, then reloads the affected criteria in a background coroutine.
 */
package app.store.cache

import app.auth.session.FavoriteStoreUserProperty
import app.auth.session.DrabeLioUser
import app.drabelio.manager.StoreManager
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.Cacheable
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.Tagged
import com.seltatix.drabelio.core.api.repository.FavoriteStoreRepository as DataFetcher
import com.seltatix.drabelio.core.api.repository.Repository as CriteriaRepository
import com.seltatix.drabelio.core.api.data.user.Resource
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import com.seltatix.drabelio.core.api.values.DataOrigin
import com.seltatix.drabelio.core.api.area.CircleArea
import com.seltatix.drabelio.core.api.area.SquareArea
import com.seltatix.drabelio.core.api.criteria.AllStoresCriteria
import com.seltatix.drabelio.core.api.criteria.AreaStoreCriteria
import com.seltatix.drabelio.core.api.criteria.NoStoresCriteria
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.ConcurrentHashMap

class StoreRepository(private val userRepositoryRx: UserRepository) : CriteriaRepository<Store>,
    DataFetcher<Store> {

    /**
     * Background scope, used only by notifyStoreChanged so that reloads run off the caller's
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the profile subscription started in init.
     */
    private val subscriptions = CompositeSubscription()

    companion object {
        // Companion-level, so every StoreRepository instance reads and writes the same maps; this
        // one is keyed by store id.
        private val storesById = ConcurrentHashMap<String, Store>()
        private val storesByNumber = ConcurrentHashMap<String, Store>()
        // One subject per criteria, holding the last list cached for it. Its key set also decides
        // whether getStores answers a CACHE read from memory.
        private val criteriaSubjects =
            ConcurrentHashMap<Cacheable, BehaviorSubject<List<Store>>>()
    }

    init {
        // Profile updates are received and handled on the io scheduler, so syncFavoriteStoreId and
        // its blocking StoreManager calls run off the emitting thread.
        subscriptions.add(userRepositoryRx
            .observeUser()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { resource: Resource<out CustomerProfile> ->
                    try {
                        // The cast assumes the profile is a DrabeLioUser. A failed cast is caught
                        // below, like any sync error, so one bad update does not end this
                        // subscription.
                        resource.data?.let {
                            syncFavoriteStoreId(
                                (it as DrabeLioUser).favoriteLocation
                            )
                        }
                    } catch (e: Throwable) {
                        Logger.error(e, "Failed to update favorite store for user = ${resource.data}")
                    }
                }
            )
        )
    }

    override fun observeStores(storeCriteria: Cacheable): Observable<List<Store>> {
        // Get-or-create: an unknown criteria gets a subject seeded with an empty list, so a new
        // subscriber gets an emission at once. After this, CACHE reads of the same criteria are
        // answered from memory by getStores rather than by StoreManager.
        return criteriaSubjects[storeCriteria] ?: BehaviorSubject.create<List<Store>>(emptyList()).let {
            criteriaSubjects[storeCriteria] = it
            it
        }
    }

    override fun getStores(criteria: Cacheable, dataOrigin: Tagged): List<Store> {
        // Lookups run in order: id map, number map, criteria subjects, then StoreManager. A CACHE
        // read of StoreByIdCriteria("12") returns the mapped store 12 if present, while an
        // ORIGINAL read always queries StoreManager and refreshes the caches.
        if (dataOrigin == DataOrigin.CACHE && criteria is StoreByIdCriteria) {
            storesById[criteria.id]?.let { return listOf(it) }
        }
        if (dataOrigin == DataOrigin.CACHE && criteria is StoreByNumberCriteria) {
            storesByNumber[criteria.storeNumber]?.let { return listOf(it) }
        }
        // A CACHE read of a registered criteria returns its in-memory list even when that list is
        // empty.
        return if (dataOrigin == DataOrigin.CACHE
            && criteriaSubjects.containsKey(criteria)
        ) {
            getStoresFromMemory(criteria).also {
                Logger.debug("getStores..FromInMemoryCache($criteria, $dataOrigin) = ${it.joinToString { store -> "[${store.id},${store.name}]" }}")
            }
        } else {
            fetchStoresWithCacheUpdate(criteria, dataOrigin)
        }
    }

    override fun getStore(criteria: StoreByIdCriteria, dataOrigin: Tagged): Store? {
        // Null when the lookup yields no store.
        return getStores(criteria, dataOrigin).firstOrNull()
    }

    override fun updateFavoriteStore2(store: Store, favorite: Boolean) {
        Logger.debug("updateFavoriteStore(${store.id}, $favorite)")
        // Only setting a favorite is supported; unfavoriting throws before any user property is
        // sent.
        if (!favorite) throw StoreRequiredException()
        // Store ids are strings but the property takes a Long, so a non-numeric id throws
        // NumberFormatException.
        userRepositoryRx.updateProperties(UserPropertiesArray(FavoriteStoreUserProperty(store.id.toLong())))
    }


    fun clearCaches() {
        Logger.debug("cleanupCaches()")
        storesById.clear()
        storesByNumber.clear()
        // Current subscribers receive an empty list before their subjects are dropped; later
        // observeStores calls create fresh subjects.
        criteriaSubjects.values.forEach { emitter ->
            emitter.onNext(listOf())
        }
        criteriaSubjects.clear()
        StoreManager.getInstance().clearCache()
    }

    private fun getStoresFromMemory(criteria: Cacheable) =
        when {
            // Searches the lists of every registered criteria, so a store cached under any
            // criteria can be found by id or number.
            criteria is StoreByIdCriteria -> criteriaSubjects.values
                .flatMap { it.value }
                .filter { it.id == criteria.id }
            criteria is StoreByNumberCriteria -> criteriaSubjects.values
                .flatMap { it.value }
                .filter { it.storeNumber == criteria.storeNumber }
            else -> criteriaSubjects[criteria]?.value ?: listOf()
        }

    private fun queryStores(criteria: Cacheable, dataOrigin: Tagged): List<Store> {
        return when {
            criteria is StoreByIdCriteria -> {
                // The id is converted to Long for StoreManager; the filterNotNull at the end turns
                // a missing store into an empty list.
                listOf(
                    StoreManager.getInstance().getStoreById(
                        criteria.id.toLong(),
                        dataOrigin.toOldSdkOrigin()
                    )
                )
            }
            criteria is StoreByNumberCriteria -> listOf(
                StoreManager.getInstance().getStore(
                    criteria.storeNumber,
                    dataOrigin.toOldSdkOrigin()
                )
            )
            criteria is AllStoresCriteria -> StoreManager
                .getInstance()
                .getStores(dataOrigin.toOldSdkOrigin())
            criteria is NoStoresCriteria -> StoreManager
                .getInstance()
                .getAllStores(dataOrigin.toOldSdkOrigin())
            // SquareArea searches within its bounds and CircleArea around its centre location; any
            // other area type throws.
            criteria is AreaStoreCriteria -> when (val area = criteria.area) {
                is SquareArea -> StoreManager.getInstance()
                    .searchArea(
                        area.toBounds(),
                        dataOrigin.toOldSdkOrigin(),
                        3
                    ).stores.let { stores ->
                        stores
                    }
                is CircleArea -> StoreManager.getInstance().searchNearLocation(
                    area.location.toAndroidLocation(),
                    dataOrigin.toOldSdkOrigin(),
                    3
                ).stores.let { stores ->
                    stores
                }
                else -> throw IllegalStateException("Unknown area ${criteria.area} of $criteria")
            }
            else -> throw IllegalStateException("Unknown criteria $criteria")
        }.filterNotNull()
    }

    private fun fetchStoresWithCacheUpdate(
        criteria: Cacheable,
        dataOrigin: Tagged
    ) = queryStores(criteria, dataOrigin).also {
        Logger.debug("getStores..FromStoreService..withCacheUpdate($criteria, $dataOrigin) = ${it.logStores()}")
        cacheStores(criteria, it)
    }

    // Reloads every cached criteria that may contain the changed store.
    private fun notifyStoreChanged(store: Store) {
        scope.launch {
            // toMap takes a snapshot, because each fetchStoresWithCacheUpdate writes back into
            // criteriaSubjects while this loop runs. AllStoresCriteria is always reloaded, other
            // criteria only when their current list holds the changed store. Reloads use CACHE
            // origin, and a failure for one criteria is logged without stopping the rest.
            criteriaSubjects.toMap().forEach { (criteria, subject) ->
                if (criteria is AllStoresCriteria || subject.value.find { it.id == store.id } != null) {
                    try {
                        fetchStoresWithCacheUpdate(criteria, DataOrigin.CACHE)
                    } catch (e: Throwable) {
                        Logger.debug("Failed to notifyStoreChanged(${store.id}) for criteria = $criteria")
                    }
                }
            }
        }
    }

    private fun syncFavoriteStoreId(favoriteId: Long?) {
        // This query skips cacheStores, so the shared caches are only refreshed through
        // notifyStoreChanged.
        val allStores = queryStores(AllStoresCriteria, DataOrigin.ORIGINAL)
        Logger.debug("syncFavoriteStoreId($favoriteId) current stores = ${allStores.logStores()}")
        allStores.forEach {
            val storeId = it.id.toLong()
            // continueAsFavorite is null when there is no favorite, so every store is saved and
            // notified. With favoriteId 7 and stores 3 and 7, only store 3 goes through saveStore.
            val continueAsFavorite = favoriteId?.let { id -> storeId == id }
            if (continueAsFavorite == null || !continueAsFavorite) {
                Logger.debug("syncFavoriteStoreId(...) unfavorite ${it.id}")
                StoreManager.getInstance().saveStore(it)
                notifyStoreChanged(it)
            }
        }
        // A favorite missing from the fetched list is looked up by id, first from the cache and
        // then from the service, and passed to updateStore. With favoriteId 9 and stores 3 and 7,
        // store 9 is fetched; the CACHE lookup may itself query StoreManager and cache the result.
        if (favoriteId != null) {
            allStores.firstOrNull { it.id.toLong() == favoriteId } ?: run {
                Logger.debug("syncFavoriteStoreId(...) favorite $favoriteId")
                (getStore(StoreByIdCriteria(favoriteId.toString()), DataOrigin.CACHE)
                    ?: getStore(StoreByIdCriteria(favoriteId.toString()), DataOrigin.ORIGINAL))
                    ?.let {
                        StoreManager.getInstance().updateStore(it)
                        notifyStoreChanged(it)
                    }
            }
        }
    }

    private fun cacheStores(
        criteria: Cacheable,
        stores: List<Store>
    ) {
        // A null user or favorite leaves every store with isFavorite false.
        val favoriteStoreId = (userRepositoryRx.currentUser() as DrabeLioUser?)?.favoriteLocation
        stores.forEach { store ->
            store.isFavorite = store.id.toLong() == favoriteStoreId
            // A later store with the same id or number overwrites the earlier entry in the shared
            // maps.
            storesById[store.id] = store
            storesByNumber[store.storeNumber] = store
        }
        // Unlike observeStores, this creates a subject with no seed value; the onNext below gives
        // it one at once.
        val subject = criteriaSubjects[criteria] ?: BehaviorSubject.create<List<Store>>().let {
            criteriaSubjects[criteria] = it
            it
        }
        subject.onNext(stores)
    }
}
