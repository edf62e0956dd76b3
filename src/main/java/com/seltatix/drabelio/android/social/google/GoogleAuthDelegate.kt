/*
 * Runs a Google sign-in and turns it into an OAuth access token that is delivered through
 * callbacks. As a lifecycle observer it needs ON_CREATE before startSignIn, because that step
 * builds the sign-in client, and ON_DESTROY cancels its coroutine scope. The cached account and
 * the sign-in activity result both end in validateAndComplete. That method fetches the token off
 * the main thread, then reports success or failure and signs out.
 */
package com.seltatix.drabelio.android.social.google

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.seltatix.drabelio.android.common.context.ScreenHost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GoogleAuthDelegate(
    private val contextDelegate: ScreenHost,
    private val onLoginComplete: (GoogleAuthData) -> Unit,
    private val onError: (Throwable) -> Unit = {},
    private val requestCode: Int = 3001
) : ActivityResultHandler, LifecycleObserver {

    // Assigned in onCreate; using it earlier throws UninitializedPropertyAccessException, as both
    // notify paths would.
    private lateinit var googleSignInClient: GoogleSignInClient
    // Main-dispatcher scope, so callbacks fire on the main thread; once onDestroy cancels it, new
    // launches are cancelled at once.
    private val scope = CoroutineScope(Dispatchers.Main)

    // A previously signed-in account skips the UI and goes straight to token retrieval; otherwise
    // the sign-in intent starts under requestCode.
    override fun startSignIn() {
        GoogleSignIn.getLastSignedInAccount(contextDelegate.getContext())?.let { account ->
            validateAndComplete(account)
        } ?: contextDelegate.startActivityForResult(googleSignInClient.signInIntent, requestCode)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(contextDelegate.getContext(), gso)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.cancel()
    }

    // Returns true only for this delegate's requestCode, so the host can offer other codes to
    // other handlers.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == this.requestCode) {
            handleSignInTask(GoogleSignIn.getSignedInAccountFromIntent(data))
        }
        return requestCode == this.requestCode
    }

    private fun handleSignInTask(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed task's ApiException, which is handled below; the null
            // branch covers a success with no account.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                validateAndComplete(account)
            } else {
                notifyFailure(AuthException("Internal auth error."))
            }

        } catch (e: ApiException) {
            notifyFailure(e)
        }
    }

    private fun notifyFailure(throwable: Throwable) {
        Timber.e(throwable)
        onError.invoke(throwable)
        // Signing out clears the cached account after every outcome, failure or success alike.
        googleSignInClient.signOut()
    }

    private fun notifySuccess(googleAuthData: GoogleAuthData) {
        // Logs a copy with the token masked so the token itself never reaches the log.
        Timber.d("onSignInSuccess(${googleAuthData.copy(accessToken = "***")})")
        onLoginComplete.invoke(googleAuthData)
        googleSignInClient.signOut()
    }

    private fun validateAndComplete(account: GoogleSignInAccount) {
        Timber.d(
            "validateAndComplete(%s) userId = %s",
            describe(account),
            account.id
        )
        // The token fetch blocks, so it runs on IO; the code after it resumes on Main.
        scope.launch {
            val token = try {
                withContext(Dispatchers.IO) { requestToken(contextDelegate.getContext(), account) }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation after onDestroy ends the coroutine instead of
                // being reported as a failure.
                throw e
            } catch (e: Exception) {
                notifyFailure(e)
                return@launch
            }
            // Check token
            if (token.isNullOrEmpty()) {
                notifyFailure(AuthException("Token is null or empty ($token)."))
            } else {
                notifySuccess(
                    GoogleAuthData(
                        token,
                        account.email,
                        account.givenName,
                        account.familyName
                    )
                )
            }
        }
    }

    companion object {
        // IO thread only
        @Throws
        private fun requestToken(context: Context, account: GoogleSignInAccount): String {
            // Scope string in GoogleAuthUtil's "oauth2:" form, asking for email and profile
            // access.
            val scopes = "oauth2:email profile"
            with(account) {
                // If the sign-in account carries no Account, !! throws NullPointerException, which
                // validateAndComplete catches and reports through notifyFailure.
                return GoogleAuthUtil.getToken(context, this.account!!, scopes)
            }
        }
    }
}
