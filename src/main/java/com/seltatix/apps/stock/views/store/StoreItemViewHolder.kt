/*
 * Binds one store row in the store search list: after the base binding, it shows either a single
 * order button or separate pickup, curbside and delivery controls, depending on the delivery mode.
 * Each tap goes to the StoreDeliveryListener with the store and the chosen mode. It also rewrites
 * the row's name, address and favourite icon. It can show onboarding tooltips on the name and on
 * the favourite icon.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.location.Location
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.delivery.DefaultDeliveryMode
import com.seltatix.apps.stock.sync.TooltipConfig
import com.seltatix.apps.stock.sync.TooltipManager
import com.seltatix.apps.stock.sync.TooltipSize
import com.seltatix.apps.stock.sync.TooltipType
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks as HostStateApi
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder2

/**
 * The first six parameters go unchanged to StoreViewHolder2, and startOrderApi is kept only to
 * receive order taps.
 */
open class StoreItemViewHolder (
    activity: Activity?,
    hostStateApi: HostStateApi?,
    storeSearchApi: StoreSearchApi?,
    view: View?,
    labelProvider: LabelResourceProvider?,
    deliveryMode: DeliveryMode?,
    private val startOrderApi: StoreDeliveryListener
) : StoreViewHolder2(activity, hostStateApi, storeSearchApi, view, labelProvider, deliveryMode) {

    override fun bind(store: Store?, location: Location?, position: Int, count: Int) {
        // The base binding runs first so that the fields set below replace whatever it wrote, and
        // a null store leaves only the base binding in place.
        super.bind(store, location, position, count)

        store?.let { store ->
            if (deliveryMode == DefaultDeliveryMode) {
                orderButton.visibility = View.VISIBLE

                // Both branches set both layouts' visibility because holders are reused, so a
                // recycled row never keeps the other branch's buttons.
                itemContainer.findViewById<View>(R.id.startOrderButtonsContainer).visibility = View.GONE

                orderButton.setOnClickListener {
                    // This button always orders with the default mode, whatever modes the store
                    // supports.
                    this@StoreItemViewHolder.startOrderApi.onDeliveryTypeSelected(store, DefaultDeliveryMode)
                }
            } else {
                orderButton.visibility = View.GONE

                itemContainer.findViewById<View>(R.id.startOrderButtonsContainer).visibility = View.VISIBLE

                // The pickup button is always wired, while the curbside button is handled only if
                // this layout contains it.
                itemContainer.findViewById<View>(R.id.startPickupOrder)
                    .setOnClickListener {
                        this@StoreItemViewHolder.startOrderApi.onDeliveryTypeSelected(store, DeliveryModeType.PICKUP)
                    }

                val btnStartCurbsideOrdering = itemContainer.findViewById<View>(R.id.startCurbsideOrder)
                if (btnStartCurbsideOrdering != null) {
                    // The curbside button is shown only when the store supports curbside.
                    btnStartCurbsideOrdering.fadeToggle(store.isSupportsCurbside)

                    btnStartCurbsideOrdering.setOnClickListener {
                        this@StoreItemViewHolder.startOrderApi.onDeliveryTypeSelected(store, DeliveryModeType.CURBSIDE)
                    }
                }

                val btnStartDeliveryOrdering =
                    itemContainer.findViewById<ConstraintLayout>(ViewIds.offersDeliveryContainer)

                // Delivery ordering stays hidden whether or not the store supports it
                if (store.isSupportsDelivery) {
                    btnStartDeliveryOrdering.fadeToggle(false)
                } else {
                    btnStartDeliveryOrdering.fadeToggle(false)
                }
            }
            // The underline spans the whole name, so for a name of length 7 it covers characters 0
            // to 7.
            val nameString = SpannableString(store.name)
            nameString.setSpan(UnderlineSpan(), 0, nameString.length, 0)

            nameText.text = nameString
            // The format string receives street, city, state and zip code in that order.
            addressText.text = itemContainer.resources.getString(
                R.string.store_view_address_format,
                store.address.street,
                store.address.city,
                store.address.state,
                store.address.zipCode
            )

            // Favourite stores get the filled red heart and others the grey one, and both cases
            // are set so that a recycled holder doesn't keep the old icon.
            if(store.isFavorite) {
                favoriteIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                    R.drawable.ic_favorite_heart_red_filled))
            } else {
                favoriteIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                    R.drawable.ic_favorite_heart_grey))
            }
        }
    }

    /**
     * The method returns true when a tooltip was shown. Because of the short-circuit, the
     * favourite tooltip is tried only when the title tooltip was not shown and the store is not a
     * favourite, so at most one tooltip appears per call.
     */
    fun showTooltipIfNeeded(): Boolean {
        // Tooltip 1: on the store title
        return TooltipManager.show(nameText, TooltipType.LocationInformation, config = TooltipConfig(size = TooltipSize.Medium)) ||

                // Tooltip 2: on the favorite icon, only for stores not saved yet
                if (!store.isFavorite) {
                    TooltipManager.show(
                        view = favoriteIcon,
                        tooltip = TooltipType.SaveFavoriteLocation,
                        config = TooltipConfig(
                            size = TooltipSize.Medium
                        )
                    )
                } else {
                    false
                }
    }

}
