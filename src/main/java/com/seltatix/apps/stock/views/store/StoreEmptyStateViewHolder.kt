/*
 * Fills an EmptyStateView with an icon, a header, a description and call-to-action buttons that
 * match the current store tab. bindType maps the tab to one of three fill methods. The Favorite
 * and Recent tabs show their own texts and clear all buttons. NearBy and Search share the nearby
 * texts, and for a signed-out user they add a login button and a sign-up button. The companion
 * create inflates the layout and wraps it in a holder.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.olo.bubbas33.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder
import com.seltatix.toolkit.views.EmptyStateView

class StoreEmptyStateViewHolder(private val activity: Activity, storeSearchApi: StoreSearchApi, itemView: View) : StoreViewHolder(activity, storeSearchApi, itemView) {

    fun getContainerView(): View = itemView

    /**
     * Only storeType decides the content. A tab other than these four leaves the view as it was
     * last filled.
     */
    override fun bindType(storeType: LabelResourceProvider, hasItems: Boolean, updateNavigation: Boolean) {
        if(storeType == StoreType.Favorite) {
            onFavoriteClick()
        } else if(storeType == StoreType.Recent) {
            onRecentClick()
        } else if(storeType == StoreType.NearBy) {
            onSearchClick()
        } else if(storeType == StoreType.Search) {
            onSearchClick()
        }
    }

    override fun onFavoriteClick() {
        val emptyState = getContainerView().findViewById<EmptyStateView>(ViewIds.emptyStateView)
        emptyState.setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_favorite_empty))
        emptyState.setHeader(activity.getString(R.string.no_store_state_favorite_header))
        emptyState.setDescription(activity.getString(R.string.no_store_state_favorite_description))
        // Clearing the buttons removes any login or sign-up buttons left over from an earlier
        // nearby or search binding.
        emptyState.clearCtas()
    }


    override fun onRecentClick() {
        val emptyState = getContainerView().findViewById<EmptyStateView>(ViewIds.emptyStateView)
        emptyState.setIcon(ContextCompat.getDrawable(activity, R.drawable.pizza_location_icon_blue))
        emptyState.setHeader(activity.getString(R.string.no_store_state_recent_header))
        emptyState.setDescription(activity.getString(R.string.no_store_state_recent_description))
        emptyState.clearCtas()
    }

    override fun onSearchClick() {
        val emptyState = getContainerView().findViewById<EmptyStateView>(ViewIds.emptyStateView)
        emptyState.setIcon(ContextCompat.getDrawable(activity, R.drawable.pizza_location_icon_blue))
        emptyState.setHeader(activity.getString(R.string.no_store_state_nearby_header))
        emptyState.setDescription(activity.getString(R.string.no_store_state_nearby_description))

        // Login state is read when the holder is bound, so the buttons reflect that moment and
        // change only on a later bind.
        val loggedIn = DrabeLioApplication.isLoggedIn()
        if (loggedIn) {
            emptyState.clearCtas()
        } else {
            // The primary button opens login and the secondary one opens sign-up, both tagged with
            // the dashboard as their source.
            emptyState.setPrimaryCta(EmptyStateView.CtaData(
                emptyState.resources.getString(R.string.no_store_state_nearby_logic_cta)
            ) {
                AppLogInActivity.start(activity, AuthSource.DASHBOARD)
            })

            emptyState.setSecondaryCta(EmptyStateView.CtaData(
                emptyState.resources.getString(R.string.no_store_state_nearby_signup_cta)
            ) {
                AppSignUpActivity.startFrom(activity, AuthSource.DASHBOARD)
            })
        }
    }

    companion object {
        fun create(
            activity: Activity,
            storeSearchApi: StoreSearchApi,
            parent: ViewGroup
        ): StoreEmptyStateViewHolder =
            LayoutInflater.from(activity).run {
                // Passing the parent with attachToRoot false gives the view the parent's layout
                // params without adding it, leaving the list to attach it.
                val view = this.inflate(R.layout.app_no_store_view, parent, false)
                StoreEmptyStateViewHolder(activity, storeSearchApi, view)
            }
    }
}
