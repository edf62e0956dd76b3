/*
 * Defines the suspending waitlist operations that callers await, each of which returns a model or
 * throws. Submission takes a request object, while the settings lookup and the support check each
 * take a store reference string.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.repository.models.WaitlistStoreSettings
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionRequest
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult
import com.seltatix.libs.waitlist.repository.models.WaitlistTestResult

/**
 * The request and store reference are non-null.
 */
public interface WaitlistRepository {

  public suspend fun submitWaitlistRequest(waitlistSubmissionRequest: WaitlistSubmissionRequest): WaitlistSubmissionResult

  public suspend fun getWaitlistSettings(storeRef: String): WaitlistStoreSettings

  public suspend fun checkWaitlistSupport(storeRef: String): WaitlistTestResult

  /**
   * Object whose three methods all throw IllegalStateException through error(), so every call on
   * it fails instead of returning a result.
   */
  public object Noop : WaitlistRepository {
    override suspend fun submitWaitlistRequest(
      waitlistSubmissionRequest: WaitlistSubmissionRequest
    ): WaitlistSubmissionResult = error("Noop implementation")

    override suspend fun getWaitlistSettings(storeRef: String): WaitlistStoreSettings =
      error("Noop implementation")

    override suspend fun checkWaitlistSupport(storeRef: String): WaitlistTestResult =
      error("Noop implementation")
  }
}
