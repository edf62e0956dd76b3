/*
 * Shows the recent-orders empty state for a signed-out user: a description, sign-up as the primary
 * action and sign-in as the secondary. Both buttons only run the Runnable handed in by the caller,
 * so navigation is decided outside this holder. Everything is set once in init rather than on each
 * bind.
 */
package com.seltatix.apps.stock.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.databinding.OrdersEmptyBinding
import com.seltatix.toolkit.views.EmptyStateView

/**
 * @param binding the db object for the view
 * @param signInClick the action for when the SignIn button is clicked
 * @param signUpClick the action for when the SignUp button is clicked
 */
class NoOrderViewHolder(
    private val binding: OrdersEmptyBinding,
    signInClick: Runnable,
    signUpClick: Runnable
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Strings come from the row's own resources, so they follow the configuration of the
        // inflating context.
        val resources = binding.root.resources
        binding.emptyState.setDescription(resources.getString(R.string.no_recent_order_not_logged_user_description_text))
        binding.emptyState.setPrimaryCta(
            EmptyStateView.CtaData(
                text = resources.getString(R.string.no_recent_order_not_logged_user_signup_cta)
            ) {
                signUpClick.run()
            }
        )
        binding.emptyState.setSecondaryCta(
            EmptyStateView.CtaData(
                text = resources.getString(R.string.no_recent_order_not_logged_user_logic_cta)
            ) {
                signInClick.run()
            }
        )
    }

    companion object NoOrderViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup, signInClick: Runnable, signUpClick: Runnable): NoOrderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated detached from parent; RecyclerView attaches the row when it is laid out.
            val binding = OrdersEmptyBinding.inflate(inflater, parent, false)
            return NoOrderViewHolder(binding, signInClick, signUpClick)
        }
    }

}
