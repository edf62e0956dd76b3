package com.seltatix.apps.stock.state

import app.service.api.h_2

class MapStore : h_2 {

    private val map = mutableMapOf<Any, Any>()

}
