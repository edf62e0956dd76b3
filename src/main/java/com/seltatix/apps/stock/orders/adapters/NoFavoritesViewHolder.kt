/*
 * Fills the empty-state row of a favorite-orders list once, at construction, choosing its content
 * from the login flag. Signed-in users see one call to action that navigates to the global
 * start-order destination. Guests get sign-up as the primary action and log-in as the secondary,
 * and both start auth activities with the dashboard source. Nothing is rebound afterwards, so a
 * holder keeps the content of the login state it was built with.
 */
package com.seltatix.apps.stock.orders.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.databinding.FavoriteOrdersEmptyBinding
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.toolkit.views.EmptyStateView

/**
 * @param binding the db object for the view
 * @param loggedIn true if the user is a bona-fide account holder
 */
class NoFavoritesViewHolder(binding: FavoriteOrdersEmptyBinding, loggedIn: Boolean) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        val view = binding.root
        if (loggedIn) {
            binding.emptyState.setDescription(view.context.getString(R.string.no_favorites_description_logged_user))
            binding.emptyState.setPrimaryCta(
                EmptyStateView.CtaData(
                    text = view.context.getString(R.string.no_favorites_cta_text)
                ) {
                    // The NavController is looked up from this view's ancestors at click time, so
                    // the row must then sit inside a navigation host.
                    Navigation.findNavController(view).navigate(
                        NavGraphDirections.actionGlobalStartOrder()
                    )
                }
            )
            binding.emptyState.setSecondaryCta(null)

        } else {
            binding.emptyState.setDescription(view.context.getString(R.string.no_favorites_description_not_logged_user))
            binding.emptyState.setPrimaryCta(
                EmptyStateView.CtaData(
                    text = view.context.getString(R.string.no_favorites_secondary_cta_text_not_logged_user)
                ) {
                    // The cast requires the inflating context to be an Activity itself; any other
                    // context makes it throw at click time.
                    AppSignUpActivity.startFrom(view.context as Activity, AuthSource.DASHBOARD)
                }
            )
            binding.emptyState.setSecondaryCta(
                EmptyStateView.CtaData(
                    text = view.context.getString(R.string.no_favorites_cta_text_not_logged_user)
                ) {
                    AppLogInActivity.start(view.context as Activity, AuthSource.DASHBOARD)
                }
            )
        }
    }

    companion object NoFavoritesViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup, loggedIn: Boolean): NoFavoritesViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = FavoriteOrdersEmptyBinding.inflate(inflater, parent, false)
            return NoFavoritesViewHolder(binding, loggedIn)
        }
    }
}
