/*
 * Supplies the onboarding pager with one new fragment per OnBoardingPage constant, in declaration
 * order. The page count is the number of constants, so adding a constant adds a page.
 */
package com.seltatix.apps.stock.views.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seltatix.apps.stock.views.onboarding.g.FirstPageFragment
import com.seltatix.apps.stock.views.onboarding.g.SecondPageFragment
import com.seltatix.apps.stock.views.onboarding.g.ThirdPageFragment

class OnBoardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    enum class OnBoardingPage(val factory: () -> Fragment) {
        FIRST(::FirstPageFragment),
        SECOND(::SecondPageFragment),
        THIRD(::ThirdPageFragment)
    }

    override fun getCount(): Int = OnBoardingPage.values().size

    /**
     * Indexes the constants by position, so a position outside 0 until count throws; each call
     * builds a fresh fragment.
     */
    override fun getItem(position: Int): Fragment = OnBoardingPage.values()[position].factory()
}
