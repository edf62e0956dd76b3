/*
 * RecyclerView holder that sends a store section type to one of four overridable hooks. bind asks
 * LocationBounds2 whether location is enabled for the item view's context and passes that flag to
 * bindType, which chooses the hook. The base hooks are empty, so a subclass supplies the behavior
 * and can reach the nullable activity through getActivity.
 */
package com.seltatix.drabelio.feature.store.search.fragment.viewholder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.drabelio.android.location.LocationBounds2
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType

open class StoreViewHolder(
    activity: Activity,
    private val storeSearchApi: StoreSearchApi,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private var activity: Activity? = null

    init {
        this.activity = activity
    }

    protected fun getActivity(): Activity? = activity

    open fun bind(storeType: LabelResourceProvider, position: Boolean) {
        LocationBounds2.isLocationEnabled(itemView.context)
            .also { bindType(storeType, position, it) }
    }

    // Nearby stores without location access are handled apart from the other types.
    open fun bindType(storeType: LabelResourceProvider, position: Boolean, isEnabled: Boolean) {
        // Branches are tried top to bottom. NearBy reaches onNearByClick only with a non-null
        // activity and location disabled; otherwise it falls through to onSearchClick, the same
        // hook as Search. A LabelResourceProvider that is not a StoreType matches no branch, and
        // nothing is called.
        when {
            activity != null && !isEnabled && storeType === StoreType.NearBy -> onNearByClick()
            storeType === StoreType.Favorite -> onFavoriteClick()
            storeType === StoreType.Recent -> onRecentClick()
            storeType === StoreType.NearBy -> onSearchClick()
            storeType === StoreType.Search -> onSearchClick()
        }
    }

    open fun onNearByClick() {}
    open fun onFavoriteClick() {}
    open fun onSearchClick() {}
    open fun onRecentClick() {}
}
