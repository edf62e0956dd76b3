package com.seltatix.drabelio.android.common.utils

import rx.functions.Action1

/**
 * Basic implementation of an Action1<T> that simply calls a function with the T instance.
 * Used by subscribeSingle to turn a function into an Action1<T>.
 */
internal class FunctionCallAction<T>(private val function: (value: T) -> Unit) : Action1<T> {
    override fun call(value: T) {
        function(value)
    }
}
