/*
 * Declares the injection method that Hilt_JoinWaitlistFragment.inject() calls after casting the
 * fragment component to this type.
 */
package com.seltatix.libs.waitlist.ui;

public interface JoinWaitlistFragment_GeneratedInjector {
  void injectJoinWaitlistFragment(JoinWaitlistFragment joinWaitlistFragment);
}
