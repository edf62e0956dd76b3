/*
 * Shows a restaurant's address on a flat, rounded card. Assigning store fills two text lines: the
 * street on the first, and city, state and zip code formatted into the second.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.core.api.Restaurant

class AuthFavoriteStoreView(context: Context, attributeSet: AttributeSet?, style: Int) : CardView(context, attributeSet, style) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)

    /**
     * Setting null stores null but leaves the last shown address on screen.
     */
    var store: Restaurant? = null
        set(value) {
            field = value
            value?.let {
                setupView(it)
            }
        }

    init {
        inflate(context, R.layout.auth_favorite_store_view, this)

        radius = resources.getDimension(R.dimen.auth_favorite_store_card_corner_radius)
        elevation = 0f
        cardElevation = 0f
    }

    /**
     * This is initialized after the init block, so no cached lookup may run during init.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * getOrPut keeps each id's view. A missing view yields null, which getOrPut treats as absent,
     * so it is looked up again next time.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) {
        findViewById(id)
    }

    private fun setupView(store: Restaurant) {
        val address = store.address

        (findCachedViewById(ViewIds.favoriteStoreAddressLine1) as TextView).apply {
            text = address.street
        }

        (findCachedViewById(ViewIds.favoriteStoreAddressLine2) as TextView).apply {
            text = resources.getString(R.string.favorite_store_address_line_2, address.city, address.state, address.zipCode)
        }
    }
}
