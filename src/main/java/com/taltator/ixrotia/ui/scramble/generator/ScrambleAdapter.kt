/*
 * Shows generated scrambles as numbered rows through BaseListAdapter, which drives bindItem and
 * bindClickListeners for each row. Each row's two buttons hand that row's TextStyle to the
 * ScrambleListener, which the fragment implements to show or solve the scramble.
 */
package com.taltator.ixrotia.ui.scramble.generator

import adapters.BaseListAdapter
import adapters.BaseListAdapter.ItemListener
import app.databinding.PatternTextBinding
import app.util.TextStyle
import com.taltator.ixrotia.LayoutResIds

class ScrambleAdapter(items: List<TextStyle>, private val listener: ScrambleListener) :
    BaseListAdapter<TextStyle, PatternTextBinding>(LayoutResIds.patternText, items) {

    override fun bindItem(item: TextStyle, binding: PatternTextBinding, position: Int) {
        binding.menuItem = item
        // The 1-based number comes from the row position, so equal items each show their own number.
        binding.text = "${position + 1}"
    }

    override fun getListener(): ScrambleListener {
        return listener
    }

    override fun bindClickListeners(binding: PatternTextBinding, item: TextStyle, position: Int) {
        // Each lambda captures this row's item, so a click reports the scramble bound most
        // recently to that row.
        binding.actionButton.setOnClickListener { getListener().showScramble(item) }
        binding.progressButton.setOnClickListener { getListener().openSolver(item) }
    }

    override fun refreshItem(
        binding: PatternTextBinding,
        item: TextStyle,
        position: Int,
        wantToRefreshItems: Boolean
    ) {
        // nothing to do
    }

    interface ScrambleListener : ItemListener {
        fun showScramble(scramble: TextStyle)
        fun openSolver(scramble: TextStyle)
    }
}
