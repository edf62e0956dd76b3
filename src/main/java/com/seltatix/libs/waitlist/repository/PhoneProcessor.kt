package com.seltatix.libs.waitlist.repository

/**
 * A result must come back, since the return type is non-null, or the call must throw.
 */
public interface PhoneProcessor {
  public fun process(phoneNumber: String): PhoneProcessorResult
}
