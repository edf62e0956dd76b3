/*
 * Holds an in-memory map of arbitrary keys and values, which release empties.
 */
package com.seltatix.apps.stock.state

import app.service.api.Syncable

class MapStore : Syncable {

    private val map = mutableMapOf<Any, Any>()

    override fun release() {
        map.clear()
    }

}
