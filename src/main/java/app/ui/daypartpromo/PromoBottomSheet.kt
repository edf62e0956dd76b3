/*
 * Bottom sheet dialog whose only content is a vertical RecyclerView with dividers, driven by the
 * given SelectionDialogModel, which must therefore be a RecyclerView adapter.
 */
package app.ui.daypartpromo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltatix.drabelio.android.common.recyclerview.DividerItemDecoration

class PromoBottomSheet(context: Context, adapter: SelectionDialogModel) :
    BottomSheetDialog(context) {

    init {
        val rv = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(DividerItemDecoration(context))
        rv.adapter = adapter
        setContentView(rv)
    }
}
