/*
 * RecyclerView adapter that shows a fixed list of SessionSolve items through data binding, one
 * inflated list_item_session_solve row per item.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.viewsession

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SessionSolveItemBinding
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.data.model.SessionSolve

/** The session view's rows: the summary rows, then one row per solve (list_item_session_solve). */
class SessionSolvesAdapter(private val items: List<SessionSolve>) :
    RecyclerView.Adapter<SessionSolvesAdapter.Holder>() {

    class Holder(val binding: SessionSolveItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutResIds.list_item_session_solve, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * executePendingBindings applies the new solve at once, so a recycled row does not show
         * the previous item's values until the next frame.
         */
        holder.binding.setSolve(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
