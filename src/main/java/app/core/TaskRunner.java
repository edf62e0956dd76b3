/*
 * Runs blocking work on a new background thread with RxJava and reports the outcome on the main
 * thread. runAsync and runAsyncWithCallback pass through to runAsyncWithDelay with no callback or
 * no delay. The callback receives null on success or the thrown exception on failure. The returned
 * Subscription can cancel a task that has not started yet.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.schedulers.Schedulers;

public class TaskRunner {
    public interface ThrowingRunnable {
        void run() throws DrabeLioException, JSONException;
    }

    public interface ErrorCallback {
        void onComplete(Throwable e);
    }

    /**
     * Created lazily on the main looper and reused by notifyMainThread.
     */
    private static Handler mainHandler;

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static Subscription runAsync(ThrowingRunnable r) {
        return runAsyncWithCallback(r, null);
    }

    public static Subscription runAsyncWithCallback(ThrowingRunnable r, ErrorCallback callback) {
        return runAsyncWithDelay(r, callback, 0);
    }

    /**
     * seconds delays the subscription, so the task starts that many seconds later; 0 starts it at
     * once on a new thread.
     */
    public static Subscription runAsyncWithDelay(ThrowingRunnable r, ErrorCallback callback, long seconds) {
        return Observable.create(new Observable.OnSubscribe<Exception>() {
            @Override
            public void call(Subscriber<? super Exception> subscriber) {
                try {
                    // With a null task neither completion nor error is sent, so the callback is
                    // never called.
                    if (r!=null){
                        r.run();
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    // Any exception, checked or not, is logged and passed on to onError, where the
                    // callback receives it.
                    timber.log.Timber.e(ex);
                    subscriber.onError(ex);
                }
            }
        }).delaySubscription(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Exception>() {
            // Nothing is ever emitted, so only onCompleted and onError carry the outcome.
            @Override
            public void onNext(Exception exception) {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onComplete(e);
                }
            }

            @Override
            public void onCompleted() {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }


    /**
     * Posts the callback with null to the main thread; callback must not be null.
     */
    public static void notifyMainThread(final ErrorCallback callback){
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });

        runAsyncWithCallback(null,callback).unsubscribe();
    }
}
