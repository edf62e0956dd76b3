/*
 * Binds a list of weekday labels and optional opening hours to RecyclerView rows. Each row pairs a
 * day name with a formatted start–end range, and rows are read by position, so they appear in the
 * order of the schedule passed in.
 */
package com.seltatix.apps.stock.views.store.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import java.text.SimpleDateFormat
import java.util.Locale

class StoreHoursAdapter(private val schedule: List<Pair<String, StartEndTime?>>, private val ctx: Context) : RecyclerView.Adapter<StoreHoursAdapter.HoursViewHolder>() {

    inner class HoursViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val weekdayTxt: DrabeLioTextView = itemView.findViewById(ViewIds.weekdayTxt)
        val hoursTxt: DrabeLioTextView = itemView.findViewById(ViewIds.hoursTxt)
    }

    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        val startEndTime = schedule[position]
        val weekdayText = startEndTime.first
        holder.weekdayTxt.text = weekdayText

        val hours = startEndTime.second
        // A null hours entry leaves the hours text empty instead of showing a range.
        val hoursText: String? = if (hours != null) {
            // With the pattern h:mma and Locale.US, 9:05 AM formats as 9:05AM, and the lowercase
            // call below makes it 9:05am before both times are placed into the string resource.
            val formatter = SimpleDateFormat("h:mma", Locale.US)
            val startString = formatter.format(hours.startTime).lowercase(Locale.US)
            val endString = formatter.format(hours.endTime).lowercase(Locale.US)
            ctx.getString(R.string.store_detail_store_hours, startString, endString)
        } else ""
        holder.hoursTxt.text = hoursText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.store_hour_layout, parent, false)
        return HoursViewHolder(view)
    }

    override fun getItemCount(): Int {
        return schedule.size
    }
}
