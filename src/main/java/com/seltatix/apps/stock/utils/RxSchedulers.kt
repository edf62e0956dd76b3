/*
 * Runs a blocking action as an RxJava 1 Completable or Single on subscribeThread, IO by default,
 * and delivers the outcome on observeThread, the Android main thread by default. Any Throwable
 * from the action is logged with Timber and routed to doOnError; otherwise doOnCompleted or
 * doOnSuccess gets the result. Unsubscribing the returned Subscription drops the delivery.
 */
package com.seltatix.apps.stock.utils

import rx.Completable
import rx.CompletableSubscriber
import rx.Scheduler
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

fun runCompletable(
    subscribeThread: Scheduler = Schedulers.io(),
    observeThread: Scheduler = AndroidSchedulers.mainThread(),
    action: () -> Unit,
    doOnCompleted: () -> Unit,
    doOnError: (Throwable) -> Unit
): Subscription {

    return Completable.create(object: Completable.OnSubscribe {
        override fun call(subscriber: CompletableSubscriber) {
            try {
                action()
                // Reached only after action returns, so an exception skips completion and goes to
                // onError.
                subscriber.onCompleted()
            } catch (e: Throwable) {
                Timber.e(e)
                subscriber.onError(e)
            }
        }
    })
    .subscribeOn(subscribeThread)
    .observeOn(observeThread)
    .subscribe(Action0 {
        doOnCompleted()
    }, Action1 {
        doOnError(it)
    })
}

fun <T> runSingle(
    subscribeThread: Scheduler = Schedulers.io(),
    observeThread: Scheduler = AndroidSchedulers.mainThread(),
    action: () -> T,
    doOnSuccess: (T) -> Unit,
    doOnError: (Throwable) -> Unit
): Subscription {
    return Single.create(object: Single.OnSubscribe<T> {
        override fun call(subscriber: SingleSubscriber<in T>) {
            // Skips the action entirely when the subscriber has already unsubscribed before the
            // work starts.
            if(!subscriber.isUnsubscribed) {
                try {
                    subscriber.onSuccess(action())
                } catch (e: Throwable) {
                    Timber.e(e)
                    subscriber.onError(e)
                }
            }
        }
    })
    .subscribeOn(subscribeThread)
    .observeOn(observeThread)
    .subscribe({
        doOnSuccess(it)
    }, {
        doOnError(it)
    })
}
