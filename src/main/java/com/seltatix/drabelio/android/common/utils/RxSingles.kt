/*
 * Wraps a function in an RxJava 1 Single that runs on a background scheduler and delivers on the
 * Android main thread, and subscribes to it with plain Kotlin callbacks. createSingle defaults to
 * a new thread per subscription, while subscribeSingle defaults to the io scheduler.
 */
package com.seltatix.drabelio.android.common.utils

import rx.Scheduler
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * This is a function version of Single.create that allows only returning a success value, or throwing an exception.
 */
@JvmOverloads
fun <R> createSingle(
        action: () -> (R),
        subscribeScheduler: Scheduler = Schedulers.newThread(),
        observeScheduler: Scheduler = AndroidSchedulers.mainThread()): Single<R> =
        Single.create<R> { subscriber ->
            try {
                subscriber.onSuccess(action())
            } catch (e: Throwable) {
                // Every failure is logged through Timber before it reaches the subscriber's error
                // path.
                Timber.e(e)
                subscriber.onError(e)
            }
        }.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

@JvmOverloads
fun <R> subscribeSingle(
        action: () -> (R),
        doOnCompleted: (R) -> Unit,
        doOnError: (Throwable) -> Unit = {},
        subscribeScheduler: Scheduler = Schedulers.io(),
        observeScheduler: Scheduler = AndroidSchedulers.mainThread()
): Subscription {
    // The returned Subscription can be unsubscribed to stop the callbacks from running.
    return createSingle(action, subscribeScheduler, observeScheduler)
            .subscribe(FunctionCallAction(doOnCompleted), FunctionCallAction(doOnError))
}
