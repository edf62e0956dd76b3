/*
 * Callbacks reporting a Facebook sign-in's failure, collected data, or cancellation.
 */
package com.seltatix.drabelio.android.social.facebook

interface FacebookAuthListener {
    fun onError(throwable: Throwable)

    fun onSuccess(data: FacebookAuthData)

    fun onCanceled()
}
