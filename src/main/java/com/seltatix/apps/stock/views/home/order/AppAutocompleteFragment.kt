/*
 * Reuses the delivery place autocomplete screen and changes only the text color of its search
 * input, once the parent has built the view.
 */
package com.seltatix.apps.stock.views.home.order

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import com.olo.bubbas33.R
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.DeliveryPlaceAutocompleteFragment

class AppAutocompleteFragment : DeliveryPlaceAutocompleteFragment() {

    // Applies the app's text color to the places search input
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent must build the view first so that the search input exists; passing a null
        // theme resolves the color without theme attributes.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.places_autocomplete_search_input).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.palette_text_thunder,
                null
            )
        )
    }
}
