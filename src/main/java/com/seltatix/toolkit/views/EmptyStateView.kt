/*
 * Card that shows an empty-state message: an icon, a header, two description lines, a footer and
 * up to two call-to-action buttons. The init block inflates the layout and flattens the card, then
 * passes the XML attributes through the same setters that code can call later. Each setter writes
 * to its child view and hides that view when given null, via toVisibility. The CTA setters also
 * recompute whether the shared button row is shown.
 */
package com.seltatix.toolkit.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.seltatix.toolkit.R

class EmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_empty_state, this)
        radius = context.resources.getDimension(R.dimen.dimen_large)
        elevation = 0F
        cardElevation = 0F
        // Reads the EmptyStateView styleable, where missing attributes come back null, so their
        // views start GONE; the array is recycled after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView)
        setIcon(typedArray.getDrawable(R.styleable.EmptyStateView_icon))
        setHeader(typedArray.getString(R.styleable.EmptyStateView_header))
        setDescription(typedArray.getString(R.styleable.EmptyStateView_description))
        setDescription2(typedArray.getString(R.styleable.EmptyStateView_descriptionLine2))
        setFooter(typedArray.getString(R.styleable.EmptyStateView_footer))
        typedArray.recycle()
    }

    // region setters
    fun setIcon(icon: Drawable?) {
        findViewById<AppCompatImageView>(R.id.emptyStateIcon).setImageDrawable(icon)
        findViewById<ImageView>(R.id.emptyStateIcon).visibility = icon.toVisibility()
    }

    fun setHeader(header: String?) {
        findViewById<TextView>(R.id.emptyStateHeader).text = header
        // An empty header string still leaves the view VISIBLE, because only null maps to GONE.
        findViewById<TextView>(R.id.emptyStateHeader).visibility = header.toVisibility()
    }

    fun setDescription(description: String?) {
        findViewById<TextView>(R.id.emptyStateDescriptionLine1).text = description
        findViewById<TextView>(R.id.emptyStateDescriptionLine1).visibility = description.toVisibility()
    }

    private fun setDescription2(descriptionLine2: String?) {
        findViewById<TextView>(R.id.emptyStateDescriptionLine2).text = descriptionLine2
        findViewById<TextView>(R.id.emptyStateDescriptionLine2).visibility = descriptionLine2.toVisibility()
    }

    private fun setFooter(footer: String?) {
        findViewById<TextView>(R.id.emptyStateFooterText).text = footer
        // Visibility goes to the enclosing footer layout, not the text view, so the whole footer
        // block hides.
        findViewById<FrameLayout>(R.id.emptyStateFooterLayout).visibility = footer.toVisibility()
    }

    fun setPrimaryCta(ctaData: CtaData?) {
        findViewById<Button>(R.id.emptyStatePrimaryCta).visibility = ctaData.toVisibility()
        findViewById<Button>(R.id.emptyStatePrimaryCta).text = ctaData?.text ?: ""
        // A null ctaData sets a null listener, which removes any earlier click handler; otherwise
        // a click runs ctaData.action.
        findViewById<Button>(R.id.emptyStatePrimaryCta).setOnClickListener(ctaData?.let { it.action?.let { action -> View.OnClickListener { action() } } })
        // This must run after the button's visibility is set, because computeCtaLayoutVisibility
        // reads it.
        findViewById<LinearLayout>(R.id.emptyStateCtaLayout).visibility = computeCtaLayoutVisibility()
    }

    fun setSecondaryCta(ctaData: CtaData?) {
        findViewById<Button>(R.id.emptyStateSecondaryCta).visibility = ctaData.toVisibility()
        findViewById<Button>(R.id.emptyStateSecondaryCta).text = ctaData?.text ?: ""
        findViewById<Button>(R.id.emptyStateSecondaryCta).setOnClickListener(ctaData?.let { it.action?.let { action -> View.OnClickListener { action() } } })
        findViewById<LinearLayout>(R.id.emptyStateCtaLayout).visibility = computeCtaLayoutVisibility()
    }

    /**
     * Hides both buttons and removes their listeners, and as a result the CTA row becomes GONE.
     */
    fun clearCtas() {
        setPrimaryCta(null)
        setSecondaryCta(null)
    }

    /**
     * The row is VISIBLE if either button is: primary GONE with secondary VISIBLE gives VISIBLE,
     * and both GONE gives GONE.
     */
    private fun computeCtaLayoutVisibility() = if (findViewById<Button>(R.id.emptyStatePrimaryCta).visibility == VISIBLE || findViewById<Button>(
            R.id.emptyStateSecondaryCta).visibility == VISIBLE) VISIBLE else GONE

    data class CtaData(val text: String, val action: () -> Unit)
}
