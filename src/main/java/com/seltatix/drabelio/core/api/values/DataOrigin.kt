package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Tagged

/**
 * Where a read comes from: the in-memory cache or the server.
 */
enum class DataOrigin : Tagged {
    CACHE,
    ORIGINAL
}
