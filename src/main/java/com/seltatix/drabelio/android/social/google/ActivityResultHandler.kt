/*
 * Lets a screen start sign-in and forward activity results, reporting whether they were consumed.
 */
package com.seltatix.drabelio.android.social.google

import android.content.Intent

interface ActivityResultHandler {
  fun startSignIn()
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
