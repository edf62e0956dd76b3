/*
 * Shows a list of condiments under a header. updateCondiments logs the incoming data, toggles the
 * header on whether there are any items and gives the list to the adapter. setListener can be
 * called before or after data arrives.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.fadeToggle
import logging.Logger

class CondimentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: CondimentListener = CondimentListener.NoOpCondimentListener

    /**
     * The adapter gets a lambda instead of the listener itself, so it reads the current field each
     * time. A later setListener therefore takes effect without rebuilding the adapter.
     */
    private val adapter = CondimentAdapter { listener }

    init {
        inflate(context, R.layout.condiments_view_layout, this)

        findViewById<RecyclerView>(ViewIds.condimentsRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.condimentsRecycler).adapter = adapter
    }

    fun updateCondiments(condimentsData: List<CondimentData>) {
        Logger.log("update($condimentsData) ${condimentsData.size}")
        // fadeToggle gets true only when the list has at least one condiment, so an empty list
        // toggles the header the other way.
        findViewById<TextView>(ViewIds.condimentsHeader).fadeToggle(!condimentsData.isEmpty())
        adapter.setCondiments(condimentsData)
    }

    fun setListener(listener: CondimentListener) {
        this.listener = listener
    }

}
