/*
 * A profile list row that shows the chosen restaurant and passes taps on to the caller.
 * createViewHolder inflates the row layout. bindView puts the current store into the
 * FavoriteStoreSelectionView and routes its click to onSelectStore.
 */
package com.seltatix.apps.stock.views.profile.user.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView
import com.seltatix.drabelio.core.api.Restaurant
import com.seltatix.drabelio.feature.profiles.ProfileItem

class FavoriteStoreItem(private var store: Restaurant?, val onSelectStore: () -> Unit) :
    ProfileItem {
    override fun createViewHolder(parent: ViewGroup): View {
        // Passing false for attachToRoot leaves adding the view to parent to the caller.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.favorite_store_item, parent, false)
    }

    /**
     * Only delegates to the ProfileItem default, as getType below does.
     */
    override fun attachContext(context: Context) {
        super.attachContext(context)
    }

    override fun getType(): Int {
        return super.getType()
    }

    override fun bindView(view: View) {
        // Every bind sets both store, which may be null, and the listener, so a reused view does
        // not keep the values of an earlier bind.
        view.findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelectionView).store = store
        view.findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelectionView).listener =
            object : FavoriteStoreSelectionView.StoreSelectionListener {
                override fun onFavoriteStoreClick() {
                    onSelectStore()
                }
            }
    }
}
