/*
 * Stand-in for the Facebook SDK's GraphRequestAsyncTask (com.facebook.android:facebook-core; see
 * GraphRequest): a request under way, which can be cancelled before it answers.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class GraphRequestAsyncTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer;

    GraphRequestAsyncTask(Runnable answer) {
        this.answer = answer;
        handler.post(answer);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        handler.removeCallbacks(answer);
        return true;
    }
}
