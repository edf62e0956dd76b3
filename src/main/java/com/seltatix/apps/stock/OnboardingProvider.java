/*
 * Supplies the OnBoardingCompletionStore by handing the SharedPreferencesCompletionStore to
 * createOnBoardingRepository and then returning that same store object. The store must therefore
 * itself be an OnBoardingCompletionStore; null throws.
 */
package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.onboarding.OnBoardingCompletionStore;
import com.seltatix.apps.stock.views.onboarding.SharedPreferencesCompletionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingProvider {
  public static OnBoardingCompletionStore provideOnboarding(DrabeLioModule instance,
      SharedPreferencesCompletionStore completionStore) {
    instance.createOnBoardingRepository(completionStore);
    return Preconditions.checkNotNull(completionStore, "Cannot return null from a non-@Nullable @Provides method");
  }
}
