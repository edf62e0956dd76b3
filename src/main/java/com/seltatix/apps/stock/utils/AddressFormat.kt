/*
 * Joins a store's street, city, state and zip with ", ", skipping null or empty parts.
 */
package com.seltatix.apps.stock.utils

import android.text.TextUtils
import com.seltatix.DrabeLioCoreSDK.Models.Store

fun Store.completeAddress() = listOf(address.street, address.city, address.state, address.zip)
    .filter { !TextUtils.isEmpty(it) }.joinToString(", ")
