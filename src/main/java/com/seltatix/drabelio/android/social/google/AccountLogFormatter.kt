/*
 * Formats a Google sign-in account as a bracketed log string that masks most of the ID token.
 */
package com.seltatix.drabelio.android.social.google

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

fun describe(account: GoogleSignInAccount): String = formatAccount(account)

private fun formatAccount(account: GoogleSignInAccount): String =
  with(account) {
    "[$id, ${idToken?.take(5)}..${idToken?.takeLast(5)}, $email, $givenName, $familyName]"
  }
