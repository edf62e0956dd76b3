/*
 * Holds a phone number in parts, where only country code and extension are optional.
 */
package com.seltatix.libs.waitlist.repository

public data class PhoneProcessorResult(
  val countryCode: String? = null,
  val areaCode: String,
  val phoneNumber: String,
  val extension: String? = null,
)
