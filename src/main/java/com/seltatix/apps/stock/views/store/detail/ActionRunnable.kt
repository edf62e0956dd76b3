package com.seltatix.apps.stock.views.store.detail

import p.m.a_2

/**
 * Adapts a plain lambda to the a_2 type. Each call() runs the action once, on the calling thread.
 */
class ActionRunnable(private val action: () ->Unit) : a_2 {
    override fun call() {
        action.invoke()
    }
}
