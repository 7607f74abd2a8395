/*
 * Takes a scramble typed as space-separated move notation and checks every move against the puzzle
 * size shown in the title view. It then either draws the scrambled cube in the content frame or
 * navigates to the solver. The title view's text is the working puzzle size. It is seeded from
 * selectedPuzzle at bind time, overwritten on settings changes and replaced through the
 * size-selection dialog. isInputValid guards both the draw and the navigate actions and shows a
 * toast on failure. An extra menu item opens a dismissable dialog listing supported moves.
 */
package com.taltator.ixrotia.ui.scramble.tocubestate

import android.app.Dialog
import androidx.core.content.res.ResourcesCompat
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.MiscResources
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import scramble.ScrambleToCubeStateViewModel
import scramble.ScrambleViewModelFactory as ScramblesViewModelFactory
import app.cube.CubeSize
import app.cube.Move
import app.cube.RubiksCube
import app.databinding.DialogSupportedMovesBinding as CustomDialogBinding
import app.databinding.EditTextFormBinding
import org.kodein.di.generic.instance
import app.util.Coroutines
import app.util.showToastFromFragment
import com.taltator.ixrotia.ui.scramble.tocubestate.ScrambleToCubeStateFragmentDirections as ToCubeStateFragmentDirections

class ScrambleToCubeStateFragment :
    AppBaseFragment<EditTextFormBinding, ScrambleToCubeStateViewModel>(
        ScreenConfig.Builder<ScrambleToCubeStateViewModel>()
            .setLayoutResId(LayoutResIds.fragmentScrambleToCubeState)
            .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
            .setScreen(Screen.ToCubeState)
            .setInstructionFieldName("isToCubeStateInstructionShow")
            .setInstructionMessageResId(StringResIds.toCubeStateInstruction)
            .build(),
    ) {

    companion object {}

    override val factory: ScramblesViewModelFactory by instance()

    /**
     * Seeds the title at bind time, and is reassigned only when the progress button's validation
     * passes.
     */
    private var selectedPuzzle = CubeSize.REGULAR_3X3X3

    /**
     * Reads the scramble from the view model, which is asserted non-null, and rejects blank input.
     * It then parses each token in order and returns false at the first one that doesn't parse or
     * isn't valid for the current size. For example, "R U2 F'" gives three tokens, each checked in
     * turn.
     */
    private fun isInputValid(): Boolean {
        val scramble = viewModel.scrambleLiveData.value!!
        val moves = scramble.split(" ")
        // split() never yields an empty list, so a blank scramble is checked directly
        if (scramble.isBlank()) {
            showToastFromFragment(this, getString(StringResIds.emptyScramble))
            return false
        }
        // The size comes from the title text rather than selectedPuzzle, so a size picked in the
        // dialog or set by settings is honoured.
        val currentPuzzleType = CubeSize.fromString(binding.titleView.text.toString())
        moves.forEach { move ->
            val moveObject = Move.fromNotation(move)
            if (moveObject == null) {
                showToastFromFragment(this, getString(StringResIds.invalidMove))
                return false
            }
            if (!Move.isValidFor(currentPuzzleType, moveObject)) {
                showToastFromFragment(this, getString(StringResIds.invalidMove))
                return false
            }
        }
        return true
    }


    private fun showSupportedMovesDialog() {
        showCustomDialog(
            resource = LayoutResIds.supportedMovesDialog,
            isCancelable = true,
            onDialogShown = { binding: CustomDialogBinding, dialog: Dialog ->
                setupCustomDialog(binding, dialog)
            },
        )
    }

    /**
     * This label must match the string tested in onClickMenuItem exactly, or the menu item does
     * nothing.
     */
    override fun getExtraMenuItems(): List<String> =
        listOf("Supported Moves")

    override fun onClickDoNotShowAgain() {
        // Persists the opt-out on an IO coroutine so the write stays off the main thread.
        Coroutines.io { viewModel.setToCubeStateShowInstruction(false) }
    }

    override fun onClickMenuItem(item: String) {
        if (item == "Supported Moves") {
            showSupportedMovesDialog()
        }
    }

    override fun bindUi(binding: EditTextFormBinding) {
        setSharedAxisAnimationFromFragment()
        binding.viewModel = viewModel
        binding.titleView.setText(selectedPuzzle.displayText)
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
    }

    override fun onSettingsChanged(settings: Settings) {
        super.onSettingsChanged(settings)
        // Replaces whatever the title holds, including a size chosen through the dialog.
        binding.titleView.setText(settings.defaultSize)
    }

    override fun subscribeClickListeners() {
        // Passes the current title as the preselected size, and the chosen size is written back
        // through applySelectedSize.
        binding.titleView.setOnClickListener {
            showCubeSizeSelectionDialog(
                sizeSelected = binding.titleView.text.toString(),
                onSelected = applySelectedSize,
            )
        }

        binding.actionButton.setOnClickListener {
            if (isInputValid()) {
                val selectedPuzzleType = CubeSize.fromString(binding.titleView.text.toString())
                // Clears any earlier cube view so only one rendering is shown at a time. Invalid
                // input clears it as well.
                binding.contentFrame.removeAllViews()
                binding.contentFrame.addView(
                    RubiksCube(
                        requireContext(),
                        viewModel.scrambleLiveData.value!!,
                        selectedPuzzleType,
                        selectedPuzzleType.translateZ - 5,
                        ResourcesCompat.getColor(
                            resources,
                            MiscResources.cubeColor,
                            null,
                        ),
                    ).view,
                )
            } else {
                binding.contentFrame.removeAllViews()
            }
        }
        binding.progressButton.setOnClickListener {
            if (isInputValid()) {
                // The validated size is stored here, then its solved state and display text travel
                // with the scramble as navigation arguments.
                selectedPuzzle = CubeSize.fromString(binding.titleView.text.toString())
                navController!!.navigate(
                    ToCubeStateFragmentDirections.actionScrambleToCubeStateFragmentToSolverFragment(
                        viewModel.scrambleLiveData.value!!,
                        selectedPuzzle.solvedState,
                        selectedPuzzle.displayText,
                    ),
                )
            }
        }
    }

    /**
     * Touches binding only when invoked from the dialog, so it is safe to hold as a property
     * before the view exists.
     */
    private val applySelectedSize = { selectedSize: String ->
        binding.titleView.setText(selectedSize)
    }

    /**
     * The lambda's binding parameter shadows the fragment's binding, so the dismiss button closes
     * the dialog it belongs to.
     */
    private val setupCustomDialog = { binding: CustomDialogBinding, dialog: Dialog ->
        binding.dismissButton.setOnClickListener { dialog.dismiss() }
    }

}
