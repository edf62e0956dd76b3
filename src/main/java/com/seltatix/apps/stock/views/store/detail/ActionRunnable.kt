package com.seltatix.apps.stock.views.store.detail

import rx.functions.Action0

/**
 * Adapts a plain lambda to the Action0 type. Each call() runs the action once, on the calling thread.
 */
class ActionRunnable(private val action: () ->Unit) : Action0 {
    override fun call() {
        action.invoke()
    }
}
