/*
 * Shows events in a RecyclerView, one row inflated from item_event per event, and passes the event
 * behind a row's button to the caller's listener. onCreateViewHolder inflates each row, and
 * onBindViewHolder gives the event at that position to the holder. The holder loads the image,
 * sets the title and sets a date text built by the shared formatter. updateEvents replaces the
 * whole list and redraws every row.
 */
package com.seltatix.apps.stock.views.store.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.libs.waitlist.repository.models.Event
import com.seltatix.libs.waitlist.repository.models.EventType
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

/**
 * events is a var so updateEvents can replace it; getItemCount and onBindViewHolder both read this
 * one field, so size and contents stay in step.
 */
class EventAdapter(
    private var events: List<Event>,
    private val listener: OnEventClickListener
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    fun interface OnEventClickListener {

        fun onEventSelected(event: Event)

    }

    /**
     * Stateless, so the single instance in the companion serves every adapter and row. This is the
     * short row format: the date looks like "Mar 07, …" and the time like "3:05PM".
     */
    private class EventFormatter {

        fun format(event: Event, itemView: View): String {
            return when (event.eventType) {
                EventType.SingleDaySingleTime -> itemView.context.getString(
                    R.string.event_preview_single_day_single_time_format,
                    event.startTime.toString("MMM dd, YYYY"),
                    event.startTime.toString("h:mma"))
                // For the range and multi-day types endTime must be set; the !! throws when it is
                // null.
                EventType.SingleDayTimeRange -> itemView.context.getString(
                    R.string.event_preview_single_day_time_range_format,
                    event.startTime.toString("MMM dd, YYYY"),
                    event.startTime.toString("h:mma"),
                    event.endTime!!.toString("h:mma"))
                EventType.MultiDay -> itemView.context.getString(
                    R.string.event_preview_single_day_multi_day_format,
                    event.startTime.toString("MMM dd, YYYY"),
                    event.endTime!!.toString("MMM dd, YYYY"))
            }
        }

    }

    companion object {
        private val formatter = EventFormatter()
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    fun updateEvents(newEvents: List<Event>) {
        events = newEvents
        // Rebinds all rows with no per-item diff, so any change in size or order is shown.
        notifyDataSetChanged()
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(event: Event) {
            // The image
            val imageView = itemView.findViewById<ImageView>(ViewIds.itemImage)
            // Load the event image with the "card_loading" drawable as its fallback images

            val requestCreator = Picasso.with(DrabeLioApplication.getInstance()).load(event.imageUrl)
            // Each RequestCreator call changes and returns the same builder, so these separate
            // calls still apply before into. A failed load leaves the same loading drawable in
            // place.
            requestCreator.placeholder(R.drawable.card_loading)
            requestCreator.error(R.drawable.card_loading)
            requestCreator.into(imageView)

            // The event title
            val eventTitle = itemView.findViewById<DrabeLioTextView>(ViewIds.title)
            eventTitle.text = event.title

            // The event time
            val eventTime = itemView.findViewById<DrabeLioTextView>(ViewIds.event_date)
            eventTime.text = EventAdapter.formatter.format(event, itemView)

            // The button reports the selected event to the listener
            itemView.findViewById<DrabeLioButton>(ViewIds.moreBtn).setOnClickListener {
                // The click listener is set again on every bind, so a recycled row reports the
                // event it now shows.
                listener.onEventSelected(event)
            }
        }

    }

}
