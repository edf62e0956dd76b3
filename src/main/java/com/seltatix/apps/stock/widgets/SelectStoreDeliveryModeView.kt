/*
 * Shows a two-tab selector inflated from a layout. The selected state is drawn by putting left and
 * right drawables onto the first two tab views. setSelected chooses which pair of drawables to
 * apply, and tabLayout exposes the inflated TabLayout so callers can add tabs and listeners. The
 * tabs must exist before setSelected runs, because it reads the tab views directly.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds

class SelectStoreDeliveryModeView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0,
                                                           ) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as the root adds the layout's children straight into this
        // FrameLayout, so lookups by ViewIds.tabLayout search this view.
        inflate(context, R.layout.view_tab_layout, this)
    }

    private fun setTabBackgrounds(@DrawableRes background1: Int, @DrawableRes background2: Int) {

        findViewById<TabLayout>(ViewIds.tabLayout).apply {
            // A TabLayout's first child is its tab strip, whose children are the tab views in
            // order; the cast throws if that child is not a ViewGroup.
            val item = getChildAt(0) as ViewGroup

            // getChildAt returns null past the last child, so with fewer than two tabs the missing
            // ones are skipped by the safe-call runs below.
            val item0 = item.getChildAt(0)
            val item1 = item.getChildAt(1)

            // Padding is read before the background changes and restored afterwards
            item0?.run {
                val start = paddingStart
                val top = paddingTop
                val end = paddingEnd
                val bottom = paddingBottom
                // Setting a background drawable can replace the view's padding with the drawable's
                // own padding, which is why the saved values are put back afterwards.
                ViewCompat.setBackground(this, AppCompatResources.getDrawable(context, background1))
                ViewCompat.setPaddingRelative(this, start, top, end, bottom)
            }

            item1?.run {
                val start = paddingStart
                val top = paddingTop
                val end = paddingEnd
                val bottom = paddingBottom
                ViewCompat.setBackground(this, AppCompatResources.getDrawable(context, background2))
                ViewCompat.setPaddingRelative(this, start, top, end, bottom)
            }
        }
    }

    val tabLayout: TabLayout
        get() = findViewById(ViewIds.tabLayout)

    /**
     * Any index other than 0, including negative or out-of-range values, applies the
     * right-selected styling; only two tabs are ever styled.
     */
    fun setSelected(index: Int) {
        if (index == 0) {
            setTabBackgrounds(R.drawable.tab_left_select, R.drawable.tab_right_unselect)
        } else {
            setTabBackgrounds(R.drawable.tab_left_unselect, R.drawable.tab_right_select)
        }
    }
}
