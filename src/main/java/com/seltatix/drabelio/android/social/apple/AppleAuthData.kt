package com.seltatix.drabelio.android.social.apple

/**
 * Apple gives the email and names on a first sign-in only; identityToken is never empty when built
 * by the delegate.
 */
data class AppleAuthData(
  val identityToken: String,
  val email: String?,
  val givenName: String?,
  val familyName: String?,
)
