/*
 * Declares the injection method that Hilt_WaitlistSuccessFragment.inject() calls after casting the
 * fragment component to this type.
 */
package com.seltatix.libs.waitlist.ui;

public interface WaitlistSuccessFragment_GeneratedInjector {
  void injectWaitlistSuccessFragment(WaitlistSuccessFragment waitlistSuccessFragment);
}
