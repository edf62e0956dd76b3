/*
 * Profile list row with a text-styled button. createViewHolder inflates its layout, and bindView,
 * which needs the layout root to be a Button, sets the label and sends clicks to onClick.
 */
package com.seltatix.apps.stock.profile.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.olo.bubbas33.R
import com.seltatix.drabelio.feature.profiles.ProfileItem

class TextButtonItem(
    private val labelRes: Int,
    val onClick: () -> Unit
) : ProfileItem {

    override fun createViewHolder(parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.application_text_button_profile_item, parent, false)

    override fun bindView(view: View) {
        (view as Button).apply {
            setText(labelRes)
            setOnClickListener { onClick() }
        }
    }
}
