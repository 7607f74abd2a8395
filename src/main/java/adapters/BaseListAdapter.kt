package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list whose rows are one data-bound layout: each row is bound by
 * [bind], and a tap on a row reports the item and its position to [getListener].
 */
abstract class BaseListAdapter<T, B : ViewDataBinding>(
    private val resourceId: Int,
    val items: List<T>
) : RecyclerView.Adapter<BaseListAdapter.Holder<B>>() {

    /** Told of a tap on a row: the row's item and its position. */
    interface ItemClickListener {
        fun onClickItem(item: Any?, position: Int)
    }

    /** A listener for lists whose rows carry their own buttons: a tap on the row itself does nothing. */
    interface ItemListener : ItemClickListener {
        override fun onClickItem(item: Any?, position: Int) {}
    }

    class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    open fun getListener(): ItemClickListener? = null

    /** Binds the row's data, then its click listeners. */
    open fun bind(item: T, binding: B, position: Int) {
        bindItem(item, binding, position)
        bindClickListeners(binding, item, position)
    }

    open fun bindItem(item: T, binding: B, position: Int) {}

    open fun bindClickListeners(binding: B, item: T, position: Int) {}

    open fun refreshItem(binding: B, item: T, position: Int, wantToRefreshItems: Boolean) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<B> =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), resourceId, parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        val item = items[position]
        bind(item, holder.binding, position)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            getListener()?.onClickItem(item, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
