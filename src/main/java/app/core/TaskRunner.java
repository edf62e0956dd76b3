package app.core;

import android.os.Handler;
import android.os.Looper;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import p.d;
import p.j_2;
import p.k_2;

import rx.schedulers.Schedulers;

public class TaskRunner {
    public interface ThrowingRunnable {
        void run() throws DrabeLioException, JSONException;
    }

    public interface ErrorCallback {
        void onComplete(Throwable e);
    }

    private static Handler mainHandler;

    /**
     * Created on first use; it is always bound to the main looper, whichever thread calls.
     */
    private static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static k_2 runAsync(ThrowingRunnable r) {
        return runAsyncWithCallback(r, null);
    }

    public static k_2 runAsyncWithCallback(ThrowingRunnable r, ErrorCallback callback) {
        return runAsyncWithDelay(r, callback, 0);
    }

    /**
     * seconds is a delay before the work runs; 0 means none. An exception is logged and passed to
     * the callback, and success passes null. With a null runnable neither path runs, so the
     * callback is never called.
     */
    public static k_2 runAsyncWithDelay(ThrowingRunnable r, ErrorCallback callback, long seconds) {
        return d.d(new d.a_2<Exception>() {
            @Override
            public void call(j_2<? super Exception> subscriber) {
                try {
                    // The subscription completes only after the runnable returns normally.
                    if (r!=null){
                        r.run();
                        subscriber.b();
                    }
                } catch (Exception ex) {
                    q.a.a_2.e(ex);
                    subscriber.a(ex);
                }
            }
        }).f(seconds, TimeUnit.SECONDS).H(Schedulers.newThread()).x(p.l.b.a_2.b()).D(new j_2<Exception>() {
            @Override
            public void e(Exception exception) {

            }

            @Override
            public void a(Throwable e) {
                if (callback != null) {
                    callback.onComplete(e);
                }
            }

            @Override
            public void b() {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }


    /**
     * callback must be non-null. It runs once, with null, on the main looper. The async call that
     * follows has a null runnable, so it never reaches the callback.
     */
    public static void notifyMainThread(final ErrorCallback callback){
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });

        runAsyncWithCallback(null,callback);
    }
}
