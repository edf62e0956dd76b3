/*
 * Turns a flat list of preference entries into rows of a single-section SectionedAdapter, choosing
 * a boolean, numeric or string row by testing each value's text. getItemViewType returns a row
 * layout id, createItemViewHolder inflates that same layout with its matching holder, and bindItem
 * passes the whole list plus the item index to the holder.
 */
package com.seltatix.apps.stock.views.debugpanel.sharedprefs

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.debugpanel.viewholders.BooleanPrefViewHolder
import com.seltatix.apps.stock.views.debugpanel.viewholders.NumberPrefViewHolder
import com.seltatix.apps.stock.views.debugpanel.viewholders.StringPrefViewHolder
import com.seltatix.drabelio.android.common.recyclerview.sections.SectionItem
import com.seltatix.drabelio.android.common.recyclerview.sections.SectionedAdapter

class SharedPrefsAdapter(
    private val sharedPrefsList: ArrayList<SharedPrefsStore.SharedPref>,
    private val context: Context
) : SectionedAdapter() {

    private val trueValue = "true"
    private val falseValue = "false"

    /**
     * Dispatches on the holder's class; a holder of any other type is left unbound.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, indexPath: SectionItem) {
        when (viewHolder) {
            is BooleanPrefViewHolder -> viewHolder.bind(sharedPrefsList, indexPath.itemIndex, context)
            is NumberPrefViewHolder -> viewHolder.bind(sharedPrefsList, indexPath.itemIndex, context)
            is StringPrefViewHolder -> viewHolder.bind(sharedPrefsList, indexPath.itemIndex, context)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.row_shared_prefs_bool -> {
                val view = inflater.inflate(R.layout.row_shared_prefs_bool, parent, false)
                BooleanPrefViewHolder(view)
            }
            R.layout.row_shared_prefs_num -> {
                val view = inflater.inflate(R.layout.row_shared_prefs_num, parent, false)
                NumberPrefViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.row_shared_prefs_string, parent, false)
                StringPrefViewHolder(view)
            }
        }
    }

    /**
     * The adapter position indexes the list directly. The test is exact and case-sensitive: "true"
     * gives a boolean row, "42" passes isDigitsOnly and gives a number row, and "-5" or "3.14"
     * contain non-digits and give a string row.
     */
    override fun getItemViewType(position: Int): Int {
        if (sharedPrefsList[position].value == trueValue || sharedPrefsList[position].value == falseValue) {
            return R.layout.row_shared_prefs_bool
        } else if (TextUtils.isDigitsOnly(sharedPrefsList[position].value)) {
            return R.layout.row_shared_prefs_num
        } else {
            return R.layout.row_shared_prefs_string
        }
    }

    override fun getSectionCount(): Int
        = 1

    override fun getItemCountInSection(section: Int): Int {
        return sharedPrefsList.size
    }

    /**
     * Unlike getItemViewType, this returns a plain flag: 1 for "true"/"false" values and 0 for
     * everything else.
     */
    override fun getSectionViewType(indexPath: SectionItem): Int {
        val value = sharedPrefsList[indexPath.itemIndex].value

        return if (value == trueValue || value == falseValue) {
            1
        } else {
            0
        }
    }

    /**
     * Headers are never bound, and getSectionType reports NO_SECTION_TYPE for every section.
     */
    override fun bindSectionHeader(viewHolder: RecyclerView.ViewHolder, section: Int) {
        // No section headers
    }

    override fun getSectionType(section: Int): Int {
        return SectionedAdapter.NO_SECTION_TYPE
    }


}
