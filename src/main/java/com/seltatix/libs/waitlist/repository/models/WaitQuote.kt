package com.seltatix.libs.waitlist.repository.models

import com.google.gson.u.c

/**
 * All four values are non-null Ints and must be set on construction.
 */
public data class WaitQuote(
  @c("MaxQuote")
  public val maxQuote: Int,
  @c("MinQuote")
  public val minQuote: Int,
  @c("Override")
  public val `override`: Int,
  @c("SiteOverride")
  public val siteOverride: Int,
)
