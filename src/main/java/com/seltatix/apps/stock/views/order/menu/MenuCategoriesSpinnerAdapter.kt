/*
 * Adapts product categories for a spinner and puts one extra entry at position 0, which shows a
 * landing title, so that position n above 0 stands for categories[n-1]. The caller sets the data
 * through setCategories and the selection through selectedPosition, and each of these redraws the
 * spinner. The closed spinner shows only a title. In the dropdown, the selected row is
 * highlighted, row 0 also shows a header with the selected title and an up arrow, and every row
 * gets an accessibility description.
 */
package com.seltatix.apps.stock.views.order.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.android.common.views.DrabeLioImageView

class MenuCategoriesSpinnerAdapter(private val context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private var categories = listOf<ProductCategory>()
    /**
     * The setter redraws the spinner so that the dropdown highlight and the row 0 header follow
     * the new value. The value is not range-checked here.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setCategories(categories: List<ProductCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    /**
     * One slot more than the list holds, for the landing entry: 3 categories give a count of 4.
     */
    override fun getCount(): Int = categories.size + 1

    /**
     * Categories are reached through getCategory. This returns a new object on every call.
     */
    override fun getItem(i: Int): Any = Any()

    override fun getItemId(i: Int): Long = 0

    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.spinner_menu_categories_selected, null)
        view.findViewById<TextView>(R.id.title).text = getCategoryTitle(i)
        return view
    }

    override fun getDropDownView(i: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.spinner_menu_categories_dropdown, null)
        val titleView = view.findViewById<View>(R.id.title) as TextView
        val topTitleView = view.findViewById<View>(R.id.topTitle) as TextView
        val container = view.findViewById<View>(R.id.container)

        // Only the first dropdown row shows the header with the current selection and the up
        // arrow.
        if (i == 0) {
            bindTopHeader(i, view)
            val spinnerUpArrow = view.findViewById<DrabeLioImageView>(R.id.spinnerArrowUp)
            spinnerUpArrow.visibility = View.VISIBLE
        }
        val layout = view.findViewById<LinearLayout>(R.id.mainContainer)
        // Row 0 keeps the expanded description. Rows 1 to size get the description for their own
        // category, so row 2 uses categories[1].name.
        var layoutDescription: String = context.getString(R.string.category_spinner_expanded)
        titleView.text = getCategoryTitle(i)
        if (i in 1..categories.size) {
            layoutDescription = context.getString(
                R.string.category_spinner_collapsed_for_particular_category,
                categories[i - 1].name
            )
        }

        AccessibilityUtils.setDescription(layout, layoutDescription)

        // Each call inflates a fresh view, so a row that is not selected keeps the layout's
        // default color and a hidden check icon.
        if (i == selectedPosition) {
            titleView.setSelected(true)
            titleView.setTextColor(context.getColor(R.color.primary))
            view.findViewById<DrabeLioImageView>(R.id.titleSelected).visibility = View.VISIBLE
            topTitleView.text = getCategoryTitle(i)


        } else {
            titleView.setSelected(false)
        }
        return view
    }

    private fun bindTopHeader(i: Int, view: View) {
        val topContainer = view.findViewById<ConstraintLayout>(R.id.topContainer)
        topContainer.visibility = View.VISIBLE
        val topTitle = view.findViewById<TextView>(R.id.topTitle)
        topTitle.text = getCategoryTitle(selectedPosition)
    }

    /**
     * Position 0 gives the landing name string. Any other position gives categories[i-1], which
     * throws if i is greater than size.
     */
    private fun getCategoryTitle(i: Int): String = if (i == 0) {
        context.getString(R.string.menuLandingCategoryName)
    } else {
        categories[i - 1].name
    }

    /**
     * Returns null for the landing entry, so callers can tell it apart from a real category.
     */
    fun getCategory(i: Int): ProductCategory? = if (i == 0) null else categories[i - 1]

}
