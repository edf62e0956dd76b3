package com.seltatix.drabelio.core.api.repository

// Marker interface.
interface BasketRepository {
}
