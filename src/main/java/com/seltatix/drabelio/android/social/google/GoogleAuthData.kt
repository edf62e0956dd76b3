/*
 * Result handed on after sign-in: an access token plus optional profile fields.
 */
package com.seltatix.drabelio.android.social.google

data class GoogleAuthData(
  val accessToken: String,
  val email: String?,
  val givenName: String?,
  val familyName: String?,
)
