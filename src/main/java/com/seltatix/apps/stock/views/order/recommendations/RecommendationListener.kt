/*
 * Contract for receiving the menu item a user chose to add from recommendations.
 */
package com.seltatix.apps.stock.views.order.recommendations

import com.seltatix.drabelio.core.api.MenuItem2

interface RecommendationListener {
	fun addProduct(product: MenuItem2)
}
