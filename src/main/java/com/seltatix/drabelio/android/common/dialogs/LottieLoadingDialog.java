/*
 * Loading dialog that plays Lottie animations and is kept as a single static instance, so any
 * caller can show or hide it without holding a reference. showLoading creates and shows the dialog
 * for an activity unless one is already tracked for that same activity. dismissInstance hides the
 * dialog and clears the static slot. dismissAnimated lets the first animation finish its current
 * pass and swaps in the second animation; only after that one ends does it dismiss the dialog and
 * run the caller's action.
 */
package com.seltatix.drabelio.android.common.dialogs;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.seltatix.drabelio.android.common.LayoutResources;
import com.seltatix.drabelio.android.common.ViewIds;
import com.seltatix.drabelio.android.common.utils.ActivityUtils;

import logging.Logger;

public class LottieLoadingDialog extends Dialog {

    /**
     * Only one dialog is tracked at a time; showing for a different activity replaces it.
     */
    private static LottieLoadingDialog instance;
    /**
     * Both animation views are found in onCreate, so they stay null until the dialog has been
     * shown.
     */
    private LottieAnimationView firstAnimation;
    private LottieAnimationView secondAnimation;

    public LottieLoadingDialog(Context context) {
        super(context);
    }

    /**
     * Skips dismiss when the owner is null or finishing but still clears the field, so the next
     * showLoading starts fresh; any exception is logged instead of thrown.
     */
    public static void dismissInstance() {
        try {
            if (instance != null) {
                Activity ownerActivity = instance.getOwnerActivity();
                if (ownerActivity != null && !ownerActivity.isFinishing())
                    instance.dismiss();
                instance = null;
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    /**
     * When the first animation passes the isAnimating() check, the action waits until the second animation
     * ends plus 100 ms. Otherwise it runs at once. A null action is allowed.
     */
    public static void dismissAnimated(Runnable action) {
        if (instance != null && instance.firstAnimation != null && instance.firstAnimation.isAnimating()) {
            instance.firstAnimation.addAnimatorListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The dialog may have been dismissed while the first animation finished, so
                    // the action still runs without the swap.
                    if (instance == null) {
                        runAction(action);
                        return;
                    }
                    // Shows the second animation in place of the first before playing it.
                    instance.secondAnimation.setVisibility(View.VISIBLE);
                    instance.firstAnimation.setVisibility(View.INVISIBLE);
                    instance.secondAnimation.addAnimatorListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Posting to the main looper runs the dismissal and the action on the
                            // UI thread, after a 100 ms pause.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissInstance();
                                            runAction(action);
                                        }
                                    }, 100);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    instance.secondAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Turning looping off lets the current pass end, which fires the listener added above.
            instance.firstAnimation.loop(false);
            return;
        }
        dismissInstance();
        runAction(action);
    }

    /**
     * A null action is ignored.
     */
    private static void runAction(Runnable action) {
        if (action != null)
            action.run();
    }

    /**
     * True from showLoading until a dismissal clears the field.
     */
    public static boolean isActive() {
        return instance != null;
    }

    /**
     * Does nothing for a null or finishing activity, or when a dialog is already tracked for that
     * same activity; otherwise the previous dialog is dismissed first.
     */
    public static void showLoading(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            if (instance != null && instance.getOwnerActivity() == activity) {
                // already active
                return;
            }
            dismissInstance();
            ActivityUtils.prepareForDialog(activity);
            instance = new LottieLoadingDialog(activity);
            // Back presses and outside taps cannot close the dialog, so closing is left to the
            // static dismiss methods.
            instance.setCancelable(false);
            // The owner set here is what dismissInstance checks before dismissing.
            instance.setOwnerActivity(activity);
            instance.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature has to be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.loadingDialog);
        firstAnimation = findViewById(ViewIds.firstAnimationView);
        secondAnimation = findViewById(ViewIds.secondAnimationView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind to a factor of 0.2; FLAG_DIM_BEHIND is needed for dimAmount to
        // take effect.
        params.dimAmount = 0.2f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

}
