/*
 * A ConstraintLayout that inflates party_size_view into itself and exposes the partyNumber
 * TextView's text as a String property.
 */
package com.seltatix.libs.waitlist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.olo.bubbas33.R

import androidx.constraintlayout.widget.ConstraintLayout

internal class PartySizeView @JvmOverloads constructor(
    context:Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.party_size_view, this)
    }

    /**
     * Each get or set looks up partyNumber again; this relies on the inflate done in init.
     */
    var text : String
        get() {
            val view : TextView = findViewById(R.id.partyNumber)
            return view.text.toString()
        }
        set(text) {
            val view : TextView = findViewById(R.id.partyNumber)
            view.text = text
        }
        
}
