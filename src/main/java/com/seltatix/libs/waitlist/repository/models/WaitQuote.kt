/*
 * Quote values that Gson binds to capitalized JSON keys such as MaxQuote and Override.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

public data class WaitQuote(
  @SerializedName("MaxQuote")
  public val maxQuote: Int,
  @SerializedName("MinQuote")
  public val minQuote: Int,
  @SerializedName("Override")
  public val `override`: Int,
  @SerializedName("SiteOverride")
  public val siteOverride: Int,
)
