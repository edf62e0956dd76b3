/*
 * Starts a Facebook sign-in and accepts the activity result that completes it.
 */
package com.seltatix.drabelio.android.social.facebook

import android.content.Intent

interface FacebookAuthenticator {

    fun signIn()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
