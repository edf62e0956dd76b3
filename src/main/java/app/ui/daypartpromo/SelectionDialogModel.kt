package app.ui.daypartpromo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of plain texts for a selection sheet. Each row is the given layout, whose root is a
 * TextView; a tap on a row reports its text.
 */
class SelectionDialogModel(@LayoutRes private val layout: Int, private var items: List<String> = emptyList()) :
    RecyclerView.Adapter<SelectionDialogModel.ViewHolder>() {

    private var onItemClick: ((String) -> Unit)? = null

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
