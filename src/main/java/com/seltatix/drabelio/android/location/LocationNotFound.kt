package com.seltatix.drabelio.android.location

/**
 * No location of the device could be had.
 */
class LocationNotFound : Exception("Location not found")
