/*
 * Profile list row holding one button: createViewHolder inflates it and bindView sets its label,
 * enabled state and click action on each bind.
 */
package com.seltatix.apps.stock.profile.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.olo.bubbas33.R
import com.seltatix.drabelio.feature.profiles.ProfileItem

class ActionButtonItem(
    private val labelRes: Int,
    private val isButtonEnabled: () -> Boolean,
    val onButtonClick: () -> Unit,
) : ProfileItem {

    override fun createViewHolder(parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.app_button_profile_item, parent, false) as Button

    override fun bindView(view: View) {
        (view as Button).apply {
            setText(labelRes)
            // The enabled state is read only here, so a change shows only after another bind.
            isEnabled = isButtonEnabled()
            setOnClickListener { onButtonClick() }
        }
    }
}
