package app.ixrotia.ui.adapter

import adapters.BaseListAdapter
import app.databinding.OneVsOneTimerMenuItemBinding
import com.taltator.ixrotia.LayoutResIds

/** The rows of a screen's menu dialog: one text each; a tap reports the text and its position. */
class MenuAdapter(
    list: List<String>,
    private val listener: BaseListAdapter.ItemClickListener
) : BaseListAdapter<String, OneVsOneTimerMenuItemBinding>(LayoutResIds.list_item_one_vs_one_timer_menu, list) {

    override fun getListener(): BaseListAdapter.ItemClickListener = listener

    override fun bind(item: String, binding: OneVsOneTimerMenuItemBinding, position: Int) {
        binding.setTitle(item)
    }
}
