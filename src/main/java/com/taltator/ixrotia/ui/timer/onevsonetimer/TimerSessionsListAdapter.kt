/*
 * RecyclerView adapter that binds each OneToOneSolve of a fixed list into an inflated
 * list_item_one_to_one_timer row. The list is taken at construction, and its size is the item
 * count.
 */
package com.taltator.ixrotia.ui.timer.onevsonetimer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OneToOneSolveRowBinding
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.data.model.OneToOneSolve

/** The 1 vs 1 stats table: one row per round (list_item_one_to_one_timer). */
class TimerSessionsListAdapter(private val rows: List<OneToOneSolve>) :
    RecyclerView.Adapter<TimerSessionsListAdapter.Holder>() {

    class Holder(val binding: OneToOneSolveRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutResIds.list_item_one_to_one_timer, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setSolve(rows[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = rows.size
}
