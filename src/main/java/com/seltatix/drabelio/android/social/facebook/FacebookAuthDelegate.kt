package com.seltatix.drabelio.android.social.facebook

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.seltatix.drabelio.android.common.context.ScreenHost
import logging.Logger
import org.json.JSONException

/**
 * Helper class to perform signing in via FB
 *
 */
class FacebookAuthDelegate @JvmOverloads constructor(
    private val contextDelegate: ScreenHost,
    private val listener: FacebookAuthListener,
    private val config: FacebookManagerConfig = FacebookManagerConfig()
) : LifecycleObserver, FacebookAuthenticator {

    /**
     * Set only in onCreate, and only when the SDK is initialized. While it is null, activity
     * results are reported as not handled.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Kept so that onDestroy can cancel a profile request that is still running.
     */
    private var pendingTask: GraphRequestAsyncTask? = null

    /**
     * Token is usable when it is present, not empty and not expired
     */
    private fun isAccessTokenValid(token: AccessToken?): Boolean {
        // A token with an empty value or a past expiry forces a fresh login instead of being
        // reused.
        return token != null && token.token != null && token.token.isNotEmpty() && !token.isExpired
    }

    /**
     * Should be called from within {@link Activity#onActivityResult(int, int, Intent)} or
     * {@link android.app.Fragment#onActivityResult(int, int, Intent)} or
     * {@link FragmentCompat#onActivityResult(Fragment, int, int, Intent)}.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logger.debug("onActivityResult($requestCode, $resultCode, $data) callbackManager = $callbackManager")
        // False when no callback manager exists, so the host can handle the result itself.
        return callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false
    }

    override fun signIn() {
        Logger.debug("signIn()")

        val token = AccessToken.getCurrentAccessToken()
        if (isAccessTokenValid(token)) {
            // we already have a valid access token, let's go forward with it
            proceedWithToken(token)
        } else {
            // sign in via FB
            Logger.debug("signIn()..loginWithReadPermissions")
            // Throws IllegalStateException unless the host is an ActivityHost or FragmentHost.
            logInWithPermissions(contextDelegate, LoginManager.getInstance(), permissions.toList())
        }
    }

    /**
     * Login results reach this delegate only after this registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.debug("onCreate()")
        if (FacebookSdk.isInitialized()) {
            // register callback for login results
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.debug("onDestroy()")
        if (FacebookSdk.isInitialized()) {
            // remove FB listener
            LoginManager.getInstance().unregisterCallback(callbackManager)
            // cancel pending task if present
            pendingTask?.cancel(true)
        }
    }

    /**
     * Notifies listener on user's cancel
     */
    private fun notifyCancel() {
        // notifies listeners
        Logger.debug("notifyCancel()")
        listener.onCanceled()
    }

    /**
     * Notifies listener on error
     */
    private fun notifyError(throwable: Throwable) {
        // notifies listeners
        Logger.error(throwable, "notifyError($throwable)")
        listener.onError(throwable)
    }

    /**
     * Notifies listeners on success
     */
    private fun notifySuccess(data: FacebookAuthData) {
        // notifies listeners
        Logger.debug("notifySuccess()")
        // The listener gets the data before any logout below runs.
        listener.onSuccess(data)

        // if no need to keep signed in
        if (!config.keepLoggedIn) {
            // With keepLoggedIn false, the session is cleared after every success, so the next
            // signIn shows the login screen again.
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * The cached-token path and the login-result path both end here.
     */
    private fun proceedWithToken(token: AccessToken) {
        Logger.debug("proceedWithToken($token)")
        // if we should load user info
        if (config.loadUserInfo) {
            // load profile
            requestUserInfo(token)
        } else {
            // no user info needed, just access_token
            notifySuccess(FacebookAuthData(token = token.token))
        }
    }

    private fun requestUserInfo(token: AccessToken) {
        // forms request to Facebook to load user's data
        GraphRequest
            .newMeRequest(
                token
            ) { jsonObject, response ->
                if (jsonObject == null) {
                    // request failed, report the error carried by the response
                    notifyError(response?.error?.exception ?: FacebookException("Empty profile response"))
                    return@newMeRequest
                }
                try {
                    // parses response
                    val facebookAuthData = FacebookAuthData(
                        token.token,
                        jsonObject.parseString("email"),
                        jsonObject.parseBirthday("birthday"),
                        jsonObject.parseGender("gender"),
                        jsonObject.parseString("first_name"),
                        jsonObject.parseString("last_name"),
                        jsonObject.parseString("id")
                    )

                    // Fields missing from the response become null. Only JSON errors are routed to
                    // notifyError.
                    notifySuccess(facebookAuthData)

                } catch (e: JSONException) {
                    // parsing error
                    notifyError(e)
                }
            }.also {
                // set parameters to load
                it.parameters = Bundle().apply {
                    // This list must match the keys parsed above. Fields that are not requested
                    // are absent and parse to null.
                    putString("fields", "id,first_name,last_name,email,gender,birthday")
                }

                // execute pending task
                pendingTask = it.executeAsync()
            }
    }

    private inner class FacebookLoginCallback : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            proceedWithToken(loginResult.accessToken)
        }

        override fun onCancel() {
            notifyCancel()
        }

        override fun onError(error: FacebookException) {
            notifyError(error)
            // When sessions are kept, a session that is still valid is dropped after a login
            // error.
            if (config.keepLoggedIn && isAccessTokenValid(AccessToken.getCurrentAccessToken()))
                LoginManager.getInstance().logOut()
        }
    }

    companion object {
        /**
         * Read permissions asked for at login. The email field is covered by the separate email
         * permission.
         */
        private val permissions = arrayOf("public_profile", "email")
    }
}
