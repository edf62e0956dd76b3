/*
 * Wraps the three provider delegates behind one object tied to a screen. Construction builds each
 * delegate with callbacks that forward to this class's lambdas and registers it on the screen's
 * lifecycle. signIn then starts the chosen provider's flow, and activity results are routed back
 * through onActivityResult so the matching delegate can finish the sign-in.
 */
package com.seltatix.apps.stock.views.auth

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import com.seltatix.drabelio.android.common.context.ScreenHost
import com.seltatix.drabelio.android.social.apple.AppleAuthDelegate
import com.seltatix.drabelio.android.social.facebook.FacebookAuthData
import com.seltatix.drabelio.android.social.facebook.FacebookAuthDelegate
import com.seltatix.drabelio.android.social.facebook.FacebookAuthenticator
import com.seltatix.drabelio.android.social.facebook.FacebookAuthListener
import com.seltatix.drabelio.android.social.google.GoogleAuthDelegate
import com.seltatix.drabelio.android.social.google.ActivityResultHandler
import com.seltatix.drabelio.core.api.ComponentHolder

/**
 * Funnels Google, Facebook and Apple sign-in into one set of callbacks. Provider data is mapped to a
 * ComponentHolder before onSuccess is called. onCancel defaults to a no-op, and only the Facebook
 * and Apple listeners ever invoke it.
 */
class SocialAuthDelegate(
    private val contextDelegate: ScreenHost,
    val onSuccess: (
        ComponentHolder,
    ) -> Unit,
    val onError: (Throwable) -> Unit,
    val onCancel: () -> Unit = {}
) : LifecycleObserver {

    // Google and Apple are held as ActivityResultHandler and Facebook as FacebookAuthenticator,
    // matching the different start and result method names each one exposes.
    private val googleDelegate: ActivityResultHandler
    private val facebookDelegate: FacebookAuthenticator
    private val appleDelegate: ActivityResultHandler

    // Only starts the flow; the outcome arrives later through the callbacks wired up in init.
    fun signIn(authProvider: AuthProvider) {
        when (authProvider) {
            AuthProvider.Google -> googleDelegate.startSignIn()
            AuthProvider.Facebook -> facebookDelegate.signIn()
            AuthProvider.Apple -> appleDelegate.startSignIn()
        }
    }

    init {
        // Each delegate is added as an observer of this screen's lifecycle so it receives the
        // screen's lifecycle events.
        val lifecycle = contextDelegate.getLifecycleOwner().lifecycle

        googleDelegate = GoogleAuthDelegate(
            contextDelegate,
            {
                onSuccess(it.fromGoogleAuth())
            },
            {
                onError(it)
            }
        ).also {
            lifecycle.addObserver(it)
        }
        val facebookLifecycle = contextDelegate.getLifecycleOwner().lifecycle
        facebookDelegate = FacebookAuthDelegate(
            contextDelegate,
            object : FacebookAuthListener {
                override fun onError(error: Throwable) {
                    // The label is required: inside the listener a bare onError would call the
                    // listener's own override and recurse instead of reaching the constructor
                    // lambda.
                    this@SocialAuthDelegate.onError(error)
                }

                override fun onSuccess(facebookAuthData: FacebookAuthData) {
                    this@SocialAuthDelegate.onSuccess(facebookAuthData.fromFacebookAuth())
                }

                override fun onCanceled() {
                    // No label is needed here, because the listener's method is named onCanceled,
                    // so onCancel resolves to the outer property.
                    onCancel()
                }
            },
        ).also {
            facebookLifecycle.addObserver(it)
        }
        appleDelegate = AppleAuthDelegate(
            contextDelegate,
            {
                onSuccess(it.fromAppleAuth())
            },
            {
                onError(it)
            },
            {
                onCancel()
            }
        ).also {
            lifecycle.addObserver(it)
        }
    }

    // Facebook sees the result first; the || short-circuits, so Google is asked only when Facebook
    // did not consume it. Returns true if any handler did.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Apple is asked only when neither Facebook nor Google consumed the result; false means no
        // delegate handled it.
        return (facebookDelegate.handleActivityResult(requestCode, resultCode, data)
                || googleDelegate.onActivityResult(requestCode, resultCode, data)
                || appleDelegate.onActivityResult(requestCode, resultCode, data))
    }
}
