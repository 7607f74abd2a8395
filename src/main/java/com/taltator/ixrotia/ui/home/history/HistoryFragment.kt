/*
 * Shows the stored solves on the history screen, newest first. bindUi hands the view model to the
 * layout binding, sets shared-axis transitions and starts loading. The loading reads the solves on
 * an IO coroutine and fills the list on the main thread. The fragment is the adapter's click
 * listener, so a tapped row reaches onClickItem, which opens that solve's cube.
 */
package com.taltator.ixrotia.ui.home.history

import androidx.core.view.isVisible
import adapters.BaseListAdapter
import app.databinding.ListItemInputSolvesBinding
import app.entity.SolveInput
import app.util.Coroutines
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import app.databinding.ToolbarRecyclerBinding
import adapters.BaseListAdapter.ItemClickListener
import org.kodein.di.generic.instance
import scramble.ScrambleToCubeStateViewModel
import scramble.ScrambleViewModelFactory as ScramblesViewModelFactory

class HistoryFragment :AppBaseFragment<ToolbarRecyclerBinding, ScrambleToCubeStateViewModel>(
    screenConfig = ScreenConfig.Builder<ScrambleToCubeStateViewModel>()
        .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
        .setLayoutResId(LayoutResIds.HISTORY)
        .setFullScreen(false)
        .setScreen(Screen.History)
        .build()
), ItemClickListener {

    companion object {}

    override val factory: ScramblesViewModelFactory by instance()

    override fun bindUi(binding: ToolbarRecyclerBinding) {
        binding.viewModel = this.viewModel
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
        showSolves()
    }

    /** Lists the stored input solves, newest first; the message shows while there are none. */
    private fun showSolves() {
        // The repository call runs on the IO side and the block runs on the main thread; a null
        // result is treated as an empty list by orEmpty.
        Coroutines.ioThenMain({ viewModel.timerRepository.getAllSolves() }) { solves ->
            val items = solves.orEmpty().sortedByDescending { it.createdAt }
            // The view can be destroyed before loading finishes, and binding must not be touched
            // then, so late results are dropped.
            if (view == null) return@ioThenMain
            binding.recyclerView.adapter = InputSolvesAdapter(items, this)
            // The text is always set, and visibility alone decides whether it shows, so an empty
            // list shows the message over an empty adapter.
            binding.messageText.setText(R.string.legacy_no_solves)
            binding.messageText.isVisible = items.isEmpty()
        }
    }

    /** A tap on a solve shows its cube. */
    override fun onClickItem(item: Any?, position: Int) {
        // The cast holds because the adapter is only built from SolveInput items.
        val solve = item as SolveInput
        showCube(solve.size, solve.cubeState)
    }

    /**
     * Clicks go through getListener, so passing the fragment routes every row tap to onClickItem.
     */
    private class InputSolvesAdapter(items: List<SolveInput>, private val listener: ItemClickListener) :
        BaseListAdapter<SolveInput, ListItemInputSolvesBinding>(LayoutResIds.list_item_input_solves, items) {
        override fun getListener(): ItemClickListener = listener

        override fun bindItem(item: SolveInput, binding: ListItemInputSolvesBinding, position: Int) {
            binding.solve = item
        }
    }
}
