/*
 * Keeps the onboarding-completed flag in the preferences obtained once from PreferencesSource at
 * construction. The flag reads false until markCompleted writes true through apply, which returns
 * before the disk write finishes.
 */
package com.seltatix.apps.stock.views.onboarding

import com.seltatix.apps.stock.preferences.PreferencesSource

class SharedPreferencesCompletionStore(repository: PreferencesSource) : OnBoardingCompletionStore {
    private val preferences = repository.getPreferences()

    private companion object {
        const val ON_BOARDING_COMPLETED_FLAG_KEY = "ON_BOARDING_COMPLETED_FLAG_KEY"
    }

    override fun isCompleted(): Boolean = preferences.getBoolean(ON_BOARDING_COMPLETED_FLAG_KEY, false)

    override fun markCompleted() {
        preferences.edit().putBoolean(ON_BOARDING_COMPLETED_FLAG_KEY, true).apply()
    }
}
