/*
 * RecyclerView adapter that lists disclaimers. Each row is inflated from row_product_disclaimer
 * and filled by DisclaimerViewHolder.bind. The list starts empty by default and is swapped
 * wholesale through setDisclaimers.
 */
package com.seltatix.apps.stock.views.order.product

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer

class ProductDisclaimerAdapter(
        context: Context,
        private var disclaimers: List<Disclaimer> = emptyList()
) : RecyclerView.Adapter<DisclaimerViewHolder>() {

    override fun onBindViewHolder(holder: DisclaimerViewHolder, position: Int) {
        holder.bind(disclaimers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclaimerViewHolder {
        return DisclaimerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_product_disclaimer, parent, false))
    }

    override fun getItemCount(): Int = disclaimers.size

    /**
     * Keeps the caller's list reference. notifyDataSetChanged redraws every row; without it the
     * RecyclerView would keep the old item count and contents.
     */
    fun setDisclaimers(disclaimers: List<Disclaimer>) {
        this.disclaimers = disclaimers
        notifyDataSetChanged()
    }

}
