/*
 * Base row for on/off settings: subclasses pass title and details strings and a callback and
 * define isChecked, and this class inflates the switch layout and binds all three views. The
 * switch state is recomputed from isChecked on every bind, and user toggles are forwarded to
 * onSwitch.
 */
package com.seltatix.apps.stock.views.profile.settings.switches

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.feature.profiles.ProfileItem

abstract class SwitchProfileItem(
    private val titleRes: Int,
    private val detailsRes: Int,
    val onSwitch: (Boolean) -> Unit
) : ProfileItem {
    override fun getType(): Int
        = super.getType()

    override fun createViewHolder(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(
        R.layout.app_switch_profile_item,
        parent,
        false
    )

    override fun attachContext(context: Context) = super.attachContext(context)

    override fun bindView(view: View) {
        view.findViewById<DrabeLioTextView>(ViewIds.switchTitle).setText(titleRes)
        view.findViewById<DrabeLioTextView>(ViewIds.switchDetails).setText(detailsRes)

        view.findViewById<SwitchCompat>(ViewIds.switchToggle).apply {
            // Detach the listener so restoring the state does not report a switch
            setOnCheckedChangeListener(null)
            // The labeled this calls the item's isChecked, not the SwitchCompat's own isChecked
            // property that apply would otherwise resolve to.
            isChecked = this@SwitchProfileItem.isChecked()
            setOnCheckedChangeListener { _, checked -> onSwitch(checked) }
        }
    }

    abstract fun isChecked(): Boolean
}
