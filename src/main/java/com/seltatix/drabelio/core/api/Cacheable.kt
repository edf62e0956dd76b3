package com.seltatix.drabelio.core.api

// Marker interface.
interface Cacheable {
}
