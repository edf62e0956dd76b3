/*
 * Tracks whether any activity is visible and carries the current basket and phone number across
 * activity recreation. A resume marks the app foreground at once. A pause schedules a check 500 ms
 * later that reports background only if no activity resumed in between, so moving between
 * activities gives no callbacks. Saved state writes the basket and phone number into each
 * activity's bundle, and creation with a bundle puts them back into BasketManager.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.drabelio.manager.BasketManager;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.parceler.Parcels;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     * Single instance, created and registered by the first install call; later calls return it and
     * ignore their argument.
     */
    private static ForegroundTracker instance;

    private boolean foreground = false;
    private boolean paused = true;
    /**
     * Bound to the looper of the thread that creates the tracker, so install has to run on a
     * thread with a looper, normally the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets a listener change the list while it is being iterated.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private Runnable pendingPause;

    public static ForegroundTracker install(Application parent) {
        if (instance == null) {
            instance = new ForegroundTracker();
            parent.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    private void trackActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            WeakReference<AppCompatActivity> activityRef = new WeakReference((AppCompatActivity) activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (bundle != null) {
            //restore basket
            Basket basket = Parcels.unwrap(bundle.getParcelable("basket"));
            if (basket != null) {
                // Only fills an empty manager, so a basket still in memory is never replaced by
                // the saved one.
                if (BasketManager.getInstance().getBasket() == null) {
                    BasketManager.getInstance().setBasket(basket);
                    timber.log.Timber.i("Basket restored");
                }
            }

            //restore phone number
            String pn = bundle.getString("phonenumber", "");
            // The empty default means a missing key is skipped.
            if (!TextUtils.isEmpty(pn)){
                try {
                    BasketManager.getInstance().storePhoneNumber(pn);
                    timber.log.Timber.i("Phone number restored");
                }catch (Exception ex){
                    timber.log.Timber.e(ex);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);

        paused = false;

        // Listeners get onForeground only on the change from background, not on every resume.
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the pending check stops a quick pause and resume from reporting background.
        // For example, a pause at 0 ms and the next activity resuming at 100 ms means the check
        // planned for 500 ms never runs.
        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
        }

        if (wasBackground) {
            for (ForegroundListener l : listeners) {
                try {
                    // Each listener is called in its own try, so one failing listener does not
                    // stop the rest.
                    l.onForeground();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
        }

        handler.postDelayed(pendingPause = new Runnable() {
            @Override
            public void run() {
                // Requires still paused, so a resume that slipped in first wins, and still
                // foreground, so background is not reported twice.
                if (foreground && paused) {
                    foreground = false;
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                        }
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            // Parceler wraps the basket into a Parcelable stored under the key that
            // onActivityCreated unwraps.
            bundle.putParcelable("basket", Parcels.wrap(basket));
        }

        try{
            String pn = BasketManager.getInstance().getPhoneNumber();
            if (!TextUtils.isEmpty(pn)) {
                bundle.putString("phonenumber", pn);
            }
        }catch (Exception ex){
            timber.log.Timber.e(ex);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}
