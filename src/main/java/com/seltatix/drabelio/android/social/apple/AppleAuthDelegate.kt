/*
 * Opens the Apple sign-in screen through the host and turns the result into one of three
 * callbacks. The delegate must observe the host's lifecycle so that onCreate builds the intent
 * before startSignIn. The host then forwards each result to onActivityResult.
 */
package com.seltatix.drabelio.android.social.apple

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appleid.SignInWithApple
import com.seltatix.drabelio.android.common.context.ScreenHost
import com.seltatix.drabelio.android.social.google.ActivityResultHandler
import com.seltatix.drabelio.android.social.google.AuthException

/**
 * Signs in through Apple's sign-in page. requestCode must differ from the host's other
 * activity-result codes, or its results get taken here.
 */
class AppleAuthDelegate(
    private val contextDelegate: ScreenHost,
    private val onLoginComplete: (AppleAuthData) -> Unit,
    private val onError: (Throwable) -> Unit = {},
    private val onCancel: () -> Unit = {},
    private val requestCode: Int = 3002
) : ActivityResultHandler, LifecycleObserver {

    // Set in onCreate; startSignIn throws before ON_CREATE has run.
    private lateinit var signInIntent: Intent

    override fun startSignIn() {
        contextDelegate.startActivityForResult(signInIntent, requestCode)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        signInIntent = SignInWithApple.getSignInIntent("name email")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == this.requestCode) {
            // The token is read first, but a cancelled result wins even when a token is present.
            val token = data?.getStringExtra("identityToken")
            when {
                resultCode == Activity.RESULT_CANCELED -> onCancel.invoke()
                // Any other result without a token, including a missing data intent, goes to
                // onError.
                token.isNullOrEmpty() ->
                    onError.invoke(AuthException("Token is null or empty ($token)."))
                else -> onLoginComplete.invoke(
                    AppleAuthData(
                        token,
                        data?.getStringExtra("email"),
                        data?.getStringExtra("givenName"),
                        data?.getStringExtra("familyName")
                    )
                )
            }
        }
        // True only for this delegate's request code, so the host knows the result was handled
        // here.
        return requestCode == this.requestCode
    }
}
