/*
 * Reads and sets a flag recording that onboarding has been finished.
 */
package com.seltatix.apps.stock.views.onboarding

interface OnBoardingCompletionStore {
    fun isCompleted(): Boolean
    fun markCompleted()
}
