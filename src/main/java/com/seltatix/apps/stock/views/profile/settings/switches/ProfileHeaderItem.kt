/*
 * Non-interactive header row in the profile list that inflates a header layout and, when bound,
 * writes its title string resource into the header text view.
 */
package com.seltatix.apps.stock.views.profile.settings.switches

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.feature.profiles.ProfileItem

class ProfileHeaderItem(private val titleRes: Int) : ProfileItem {
    override fun getType(): Int
        = super.getType()

    /**
     * The parent supplies only layout params; attachToRoot false leaves adding the view to the
     * caller.
     */
    override fun createViewHolder(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(
        R.layout.app_header_profile_item,
        parent,
        false
    )

    override fun attachContext(context: Context) = super.attachContext(context)

    override fun bindView(view: View) {
        view.findViewById<DrabeLioTextView>(ViewIds.headerTitle).setText(titleRes)
    }
}
