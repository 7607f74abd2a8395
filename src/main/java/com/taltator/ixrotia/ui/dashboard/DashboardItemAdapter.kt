/*
 * Shows DashboardItem rows in a list by giving BaseListAdapter the itemDashboard layout and the
 * items, then supplying the row click listener and the per-row binding when the base adapter asks
 * for them.
 */
package com.taltator.ixrotia.ui.dashboard

import adapters.BaseListAdapter
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.data.model.DashboardItem
import app.databinding.DashboardItemBinding

class DashboardItemAdapter(
    items: List<DashboardItem>,
    private val listener: BaseListAdapter.ItemClickListener
) : BaseListAdapter<DashboardItem, DashboardItemBinding>(
    resourceId = LayoutResIds.itemDashboard,
    items = items
) {

    override fun getListener(): BaseListAdapter.ItemClickListener {
        return listener
    }

    override fun bind(
        item: DashboardItem,
        binding: DashboardItemBinding,
        position: Int
    ) {
        // Each row's views take their data through the binding's item variable; position is not
        // used.
        binding.item = item
    }
}
