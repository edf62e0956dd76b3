/*
 * Marker type for basket events; BasketAction implements it here.
 */
package com.seltatix.apps.stock.views.order.basket

sealed interface BasketEvent
