/*
 * Maps two destination ids to the same dashboard order destination id.
 */
package com.seltatix.apps.stock.views.dashboard

import com.olo.bubbas33.R

val redirects = mapOf(
	R.id.nav_menu to R.id.nav_dashboard_order,
	R.id.nav_product_list to R.id.nav_dashboard_order
)
