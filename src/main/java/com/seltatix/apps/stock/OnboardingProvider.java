package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore;
import com.seltatix.apps.stock.views.onboarding.SharedPreferencesCompletionStore;

import h.c.c;
import h.c.g_2;

public final class OnboardingProvider implements c<OnBoardingCompletionStore> {
  /**
   * Returns the same completionStore that was passed in, after createOnBoardingRepository has been
   * called on the module with it.
   */
  public static OnBoardingCompletionStore provideOnboarding(DrabeLioModule instance,
      SharedPreferencesCompletionStore completionStore) {
    instance.createOnBoardingRepository(completionStore);
    return g_2.c(completionStore, "Cannot return null from a non-@Nullable @Provides method");
  }
}
