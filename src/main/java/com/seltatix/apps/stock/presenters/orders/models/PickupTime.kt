package com.seltatix.apps.stock.presenters.orders.models

/**
 * Whether an order is picked up as soon as possible or later.
 */
enum class PickupTime {
    ASAP, LATER
}
