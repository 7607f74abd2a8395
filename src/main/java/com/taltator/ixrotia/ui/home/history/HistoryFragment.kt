package com.taltator.ixrotia.ui.home.history

import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import app.databinding.ToolbarRecyclerBinding
import listener.ItemClickListener
import org.kodein.di.instance
import scramble.ScrambleToCubeStateViewModel
import scramble.ScramblesViewModelFactory

/**
 * Screen for past solves; builds its view model through the injected factory and is not full
 * screen.
 */
class HistoryFragment :AppBaseFragment<ToolbarRecyclerBinding, ScrambleToCubeStateViewModel>(
    config = ScreenConfig.Builder()
        .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
        .setLayoutResId(LayoutResIds.HISTORY)
        .setFullScreen(false)
        .setScreen(Screen.History)
        .build()
), ItemClickListener {

    companion object

    override val factory: ScramblesViewModelFactory by instance()

    override fun bindUi(binding: ToolbarRecyclerBinding) {
        // Hand the view model to the layout so its bindings can read from it.
        binding.viewModel = this.viewModel
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
    }
}
