/*
 * Displays pattern rows and footer rows from one mixed list in a RecyclerView. getItemViewType
 * decides each row's kind by element type: a String becomes a footer and anything else a pattern
 * row. onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * holder class. Pattern rows pass their pattern's scramble to the PatternListener given at
 * construction, from either of two buttons.
 */
package com.taltator.ixrotia.ui.patterns

import adapters.BaseListAdapter.ItemListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PatternItemBinding
import app.databinding.SingleFrameBinding
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.data.model.Pattern

class PatternsAdapter(
    private val activity: FragmentActivity,
    private val items: List<Any>,
    private val listener: PatternListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val viewTypeItem = 1
        private const val viewTypeFooter = 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any element that is not a String is treated as a pattern. An element of some other type
     * would therefore reach the Pattern cast in onBindViewHolder and throw ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) {
            viewTypeFooter
        } else {
            viewTypeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatching on the holder class works because onCreateViewHolder returns a
        // PatternViewHolder only for viewTypeItem and a FooterViewHolder for every other type.
        if (holder is PatternViewHolder) {
            holder.bind(items[position] as Pattern, position)
        } else {
            (holder as FooterViewHolder).bindActivity(activity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than viewTypeItem falls through to the footer layout below.
        if (viewType == viewTypeItem) {
            val binding: PatternItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                LayoutResIds.patternItem,
                parent,
                false
            )
            return PatternViewHolder(binding, listener)
        }
        val binding: SingleFrameBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutResIds.singleFrame,
            parent,
            false
        )
        return FooterViewHolder(binding)
    }

    class FooterViewHolder(private val binding: SingleFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindActivity(activity: FragmentActivity) {
            // nothing to do
        }
    }

    interface PatternListener : ItemListener {
        fun showScramble(scramble: String)
        fun openSolver(scramble: String)
    }

    class PatternViewHolder(
        private val binding: PatternItemBinding,
        private val listener: PatternListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both click listeners are replaced on every bind. A recycled holder therefore reports the
         * scramble of the pattern it currently shows, not one it displayed earlier.
         */
        fun bind(pattern: Pattern, position: Int) {
            binding.pattern = pattern
            binding.actionButton.setOnClickListener { listener.showScramble(pattern.scramble) }
            binding.progressButton.setOnClickListener { listener.openSolver(pattern.scramble) }
        }
    }
}
