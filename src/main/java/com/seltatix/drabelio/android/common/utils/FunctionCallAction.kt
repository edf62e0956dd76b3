package com.seltatix.drabelio.android.common.utils

import rx.functions.Action1

/**
 * Basic implementation of an Action1<T> that simply calls a function with the T instance.
 * Used by subscribeSingle to turn a function into an Action1<T>.
 */
internal class FunctionCallAction<in T>(private val function: (value: T) -> Unit) : Action1<T> {
    /**
     * Contravariant T lets an action written for a supertype accept subtype values.
     */
    override fun call(value: T) {
        function(value)
    }
}
