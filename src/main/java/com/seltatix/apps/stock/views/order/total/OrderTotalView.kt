/*
 * A ConstraintLayout that inflates the order-total layout into itself when constructed. setData
 * hands an OrderTotalData to the data binding, and the layout reads its amounts from there.
 */
package com.seltatix.apps.stock.views.order.total

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltatix.apps.stock.databinding.OrderTotalViewBinding

class OrderTotalView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: OrderTotalViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = OrderTotalViewBinding.inflate(inflater, this, true)
    }

    // Each call replaces the whole bound object, so all shown amounts come from the latest value.
    fun setData(orderTotalData: OrderTotalData) {
        binding.orderTotalData = orderTotalData
    }
}
