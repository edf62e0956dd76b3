/*
 * Bare ViewHolder wrapping the row view an item created.
 */
package com.seltatix.drabelio.feature.profiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProfileViewHolder(view: View): RecyclerView.ViewHolder(view) {

}
