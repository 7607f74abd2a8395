/*
 * Lists predefined cube patterns read from a raw JSON resource and reloads them each time settings
 * change. loadPatterns parses the resource and resolves each pattern's drawable from its id. It
 * then installs a new PatternsAdapter with this fragment as listener. The two listener callbacks
 * either show the scramble on a cube or open the solver with it, always for a regular 3x3x3.
 */
package com.taltator.ixrotia.ui.patterns

import app.cube.CubeSize
import app.databinding.ToolbarListBinding
import app.util.parseJsonSafely
import app.util.readRawResource
import app.util.TextStyle
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StyleResIds
import com.taltator.ixrotia.data.model.Patterns
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import scramble.ScrambleToCubeStateViewModel
import scramble.ScrambleViewModelFactory
import org.kodein.di.generic.instance

class PatternsFragment :
    AppBaseFragment<ToolbarListBinding, ScrambleToCubeStateViewModel>(
        ScreenConfig.Builder<ScrambleToCubeStateViewModel>()
            .setLayoutResId(LayoutResIds.toolbarList)
            .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
            .setScreen(Screen.Pattern)
            .build()
    ), PatternsAdapter.PatternListener {

    companion object {}

    override val factory: ScrambleViewModelFactory by instance()

    private fun loadPatterns() {
        val patterns = parseJsonSafely(
            readRawResource(requireContext(), StyleResIds.patterns),
            Patterns::class.java
        )
        // When parsing yields null, no adapter is installed and the list keeps whatever adapter it
        // already had.
        if (patterns != null) {
            // set imageId for each pattern
            for (pattern in patterns) {
                // getIdentifier returns 0 when no drawable has that name, so such a pattern ends
                // up with imageId 0.
                pattern.imageId = resources.getIdentifier(
                    pattern.id,
                    "drawable",
                    requireActivity().packageName
                )
            }
            // build the items list to be displayed
            val items: MutableList<Any> = ArrayList()
            items.addAll(patterns)
            // create the adapter for recycler view items
            binding.recyclerView.adapter = PatternsAdapter(requireActivity(), items, this)
        }
    }

    override fun showScramble(scramble: String) {
        showCube(CubeSize.REGULAR_3X3X3.displayText, TextStyle(scramble))
    }

    override fun openSolver(scramble: String) {
        val cubeSize: CubeSize = CubeSize.REGULAR_3X3X3
        // The solved state and the display text both come from the same CubeSize, so the solver
        // gets a matching 3x3x3 reference state and label.
        navigateTo(
            PatternsFragmentDirections.actionPatternsFragmentToSolverFragment(
                scramble,
                cubeSize.solvedState,
                cubeSize.displayText
            )
        )
    }

    override fun bindUi(binding: ToolbarListBinding) {
        binding.viewModel = viewModel
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
    }

    /**
     * The settings value is not read here. Every settings change simply reparses the resource and
     * builds a fresh adapter.
     */
    override fun onSettingsChanged(settings: Settings) {
        loadPatterns()
    }
}
