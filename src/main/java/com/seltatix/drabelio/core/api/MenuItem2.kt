/*
 * Describes a menu entry with a required cost and an optional name and image URL.
 */
package com.seltatix.drabelio.core.api

interface MenuItem2 {

    val name: String?

    val cost: Double

    val imageUrl: String?
}
