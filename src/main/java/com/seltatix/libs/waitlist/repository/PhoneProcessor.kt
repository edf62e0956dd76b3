package com.seltatix.libs.waitlist.repository

/**
 * Input may be null, but a result must still come back, since the return type is non-null, or the
 * call must throw.
 */
public interface PhoneProcessor {
  public fun process(phoneNumber: String?): PhoneProcessorResult
}
