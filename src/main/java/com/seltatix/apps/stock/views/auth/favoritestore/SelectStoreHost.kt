/*
 * Contract a store picker uses to hand the chosen restaurant to its container.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import com.seltatix.drabelio.core.api.Restaurant

interface SelectStoreHost {
    fun onStoreSelected(store: Restaurant)
}
