/*
 * Shows a selectable favorite store. It inflates its layout into itself through data binding,
 * mirrors every assigned store into that binding, and sends taps to a replaceable listener.
 */
package com.seltatix.apps.stock.views.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.olo.bubbas33.R
import com.seltatix.apps.stock.databinding.FavoriteStoreBinding
import com.seltatix.drabelio.core.api.Restaurant

class FavoriteStoreSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FavoriteStoreBinding =
    DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.favorite_store_selection_view,
        this,
        true
    )
    /**
     * Defaults to a no-op object, so taps that arrive before a listener is assigned do nothing.
     */
    var listener: StoreSelectionListener = StoreSelectionListener.NoOpStoreSelectionListener

    var store: Restaurant? = null
        set(value) {
            field = value
            updateBinding()
        }

    private fun updateBinding() {
        binding.setViewModel(store)
        binding.favoriteStoreView.store = store
    }

    interface StoreSelectionListener {
        fun onFavoriteStoreClick()

        object NoOpStoreSelectionListener : StoreSelectionListener {
            override fun onFavoriteStoreClick() {
                // Ignore
            }
        }
    }

    init {
        // Taps on the edit text and taps on the whole view both reach the same listener call.
        binding.favoriteStoreEditText.setOnClickListener { listener.onFavoriteStoreClick() }
        setOnClickListener {
            listener.onFavoriteStoreClick()
        }
    }
}
