package com.seltatix.apps.stock.utils

import androidx.fragment.app.Fragment

/**
 * Searches the host, then the parent fragment, then the activity; the first that implements type
 * wins, else null.
 */
fun <T> Fragment.parentAs(type: Class<T>): T? {
    // likely host implements type
    var host = getHost()
    if (host != null && type.isAssignableFrom(host::class.java)) {
        return type.cast(host)
    }

    // likely parent implements type
    val target = parentFragment
    if (target != null && type.isAssignableFrom(target::class.java)) {
        return type.cast(target)
    }

    // likely activity implements type
    host = activity
    if (host != null && type.isAssignableFrom(host::class.java)) {
        return type.cast(host)
    }

    return null
}
