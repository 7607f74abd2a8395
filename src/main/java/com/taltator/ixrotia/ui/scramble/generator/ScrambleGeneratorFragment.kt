/*
 * Generates random scrambles for a chosen cube size and lists them. The size lives in titleView's
 * text, and two counts come from nameField and searchField. buildScrambles checks both counts and
 * passes all three values to ScrambleGenerator. sizeChosen and lastSize remember the size in use
 * when the solver was opened, so onSettingsChanged restores it instead of the default size. The
 * built adapter is cached, so returning to the screen shows the same scrambles until the fab or a
 * new size selection rebuilds them.
 */
package com.taltator.ixrotia.ui.scramble.generator

import app.cube.CubeSize
import app.databinding.ListToolbarBinding
import app.util.TextStyle
import app.util.showToastFromFragment
import app.ixrotia.ui.ScrambleGenerator
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import scramble.ScrambleToCubeStateViewModel
import scramble.ScrambleViewModelFactory
import org.kodein.di.generic.instance

class ScrambleGeneratorFragment :
    AppBaseFragment<ListToolbarBinding, ScrambleToCubeStateViewModel>(
        ScreenConfig.Builder<ScrambleToCubeStateViewModel>()
            .setLayoutResId(LayoutResIds.listToolbar)
            .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
            .setScreen(Screen.ScrambleGenerator)
            .build()
    ), ScrambleAdapter.ScrambleListener {

    /**
     * Set only in openSolver. While it is false, each settings change resets the size to
     * settings.defaultSize.
     */
    private var sizeChosen: Boolean = false
    /**
     * bindUi writes this value into titleView, and openSolver later reads it back through
     * CubeSize.fromDisplayText.
     */
    private var lastSize: String = "3x3x3"
    private var adapter: ScrambleAdapter? = null

    override val factory: ScrambleViewModelFactory by instance()

    /**
     * A null adapter means no scrambles have been built yet, so a build is attempted. Otherwise
     * the cached list is reattached to the recycler view.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            buildScrambles()
        } else {
            binding.recyclerView.adapter = adapter
        }
    }

    private fun buildScrambles() {
        try {
            // Both fields must parse as Ints greater than 0. The outer catch handles a failed
            // nameField parse and the inner one a failed searchField parse. For example, "0" or
            // "abc" in nameField shows the name field error and generates nothing.
            if (binding.nameField.text.toString().toInt() > 0) {
                try {
                    if (binding.searchField.text.toString().toInt() > 0) {
                        val items: MutableList<TextStyle> = ArrayList()
                        items.addAll(
                            ScrambleGenerator.instance.createScrambles(
                                binding.titleView.text.toString(),
                                binding.nameField.text.toString().toInt(),
                                binding.searchField.text.toString().toInt()
                            )
                        )
                        adapter = ScrambleAdapter(items, this)
                    } else {
                        showToastFromFragment(
                            this,
                            getString(StringResIds.searchFieldError)
                        )
                    }
                } catch (e: NumberFormatException) {
                    showToastFromFragment(
                        this,
                        getString(StringResIds.searchFieldError)
                    )
                }
            } else {
                showToastFromFragment(this, getString(StringResIds.nameFieldError))
            }
            // This also runs after either error toast, so after a failed check the previously
            // built adapter, or null, is reattached.
            binding.recyclerView.adapter = adapter
        } catch (e: NumberFormatException) {
            showToastFromFragment(
                this,
                getString(StringResIds.nameFieldError)
            )
        }
    }

    override fun showScramble(scramble: TextStyle) {
        showCube(binding.titleView.text.toString(), scramble)
    }

    override fun openSolver(scramble: TextStyle) {
        // The !! operators throw NullPointerException if navController or scramble.text is null.
        navController!!.navigate(
            ScrambleGeneratorFragmentDirections.actionScrambleGeneratorFragmentToSolverFragment(
                scramble.text!!,
                CubeSize.fromDisplayText(binding.titleView.text.toString()).solvedState,
                binding.titleView.text.toString()
            )
        )
        // Recording the size here makes onSettingsChanged keep this size instead of the default
        // when settings are reapplied.
        lastSize = binding.titleView.text.toString()
        sizeChosen = true
    }

    override fun bindUi(binding: ListToolbarBinding) {
        binding.viewModel = viewModel
        binding.titleView.text = lastSize
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
    }

    override fun onSettingsChanged(settings: Settings) {
        if (!sizeChosen) {
            binding.titleView.text = settings.defaultSize
        } else {
            binding.titleView.text = lastSize
        }
        // update the scrambles
        refreshAdapter()
    }

    override fun subscribeClickListeners() {

        binding.titleView.setOnClickListener {
            // show the select cube size dialog
            showCubeSizeSelectionDialog(sizeSelected = binding.titleView.text.toString()) { selectedSize ->
                binding.titleView.text = selectedSize
                // Picking a size always triggers a rebuild, which replaces the cached adapter only
                // when both fields pass the checks.
                buildScrambles()
            }
        }
        binding.fab.setOnClickListener { buildScrambles() }
    }
}
