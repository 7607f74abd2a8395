/*
 * Lets the user paint the facelets of a cube face with a color picker, solve the result and open
 * the solver screen. bindUi registers the fragment with both pickers and the face view, then waits
 * 500 ms on the main thread. It then adjusts the layout, applies any cube state from the
 * navigation arguments, and restores editor state that navigateToSolver or onNavigateToHistory
 * stored in fields. The solve button maps the face state, searches for a solution on the Default
 * dispatcher, then shows an error, or saves the solve and navigates, or starts a purchase. The
 * help button opens a sheet with a 3D cube built from the current state.
 */
package com.taltator.ixrotia.ui.home.manualinput

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import args.CubeStateArgs
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.DimenResIds
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.customviews.ColorPicker
import com.taltator.ixrotia.ui.customviews.RubiksCubeFace
import app.cube.CubeSize
import app.cube.RubiksCube
import app.databinding.CubeEditorBinding
import app.entity.SolveInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import cs.min2phase.Search as CubeSolver
import app.util.Coroutines
import app.util.showSnackbar
import app.util.showToastFromFragment
import app.databinding.ButtonFrameBinding

class ManualInputFragment : AppBaseFragment<CubeEditorBinding, ManualInputViewModel>(
    ScreenConfig.Builder<ManualInputViewModel>()
        .setLayoutResId(LayoutResIds.MANUAL_INPUT)
        .setViewModelClass(ManualInputViewModel::class.java)
        .setFullScreen(true)
        .setInstructionMessageResId(StringResIds.INSTRUCTION_MANUAL)
        .setInstructionFieldName("isManualInstructionShow")
        .setScreen(Screen.ManualInput)
        .build()
),
    ColorPicker.OnElementClickListener,
    RubiksCubeFace.SizeChangeListener,
    View.OnClickListener{
    companion object

    // cube editor state kept while navigating away
    private var cubeState: CharArray? = null
    /**
     * Written together with cubeState, so the size!! during restore is only reached once both are
     * set.
     */
    private var size: Int? = null
    /**
     * Restored both as the face view's selected face and as the toolbar picker's selected element
     * index.
     */
    private var selectedFace: Int = 0
    private var selectedElementIndex: Int = 0

    override val factory: ManualInputViewModel.Factory by instance()
    private val args: CubeStateArgs by navArgs()

    override fun getExtraMenuItems(): List<String> {
        return listOf("History")
    }
    /**
     * Any size other than 2, 3 or 4 maps to 5x5x5. For example, 3 gives REGULAR_3X3X3, and 6 also
     * gives REGULAR_5X5X5.
     */
    private fun getCubeTypeForSize(size: Int) = when (size) {
        2 -> CubeSize.REGULAR_2X2X2
        3 -> CubeSize.REGULAR_3X3X3
        4 -> CubeSize.REGULAR_4X4X4
        else -> CubeSize.REGULAR_5X5X5
    }

    /**
     * Fired by the face view through the listener registered in bindUi.
     */
    override fun onSizeChanged() = onCloseInstructions()

    override fun onClick(v: View?) {
    }

    private fun adjustLayoutForScreen() {
        try {
            val screenWidth = resources.displayMetrics.widthPixels
            val density = resources.displayMetrics.density
            val screenWidthPixels = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels

            ColorPicker.computeSize(resources.displayMetrics.density)
            // Compares the screen width in pixels with the wide picker size for this density; on
            // narrower screens both pickers shrink to fit.
            if (screenWidth < ColorPicker.computeWideSize(resources.displayMetrics.density)) {
                binding.toolbarInclude.colorPicker.fitToScreen()
                binding.colorPicker.fitToScreen()
            }
            val newWidth = (screenWidth / density).toInt()
            binding.cubeFace.width
            binding.cubeFace.height
            // Both sides are in dp: the screen width against the face width plus a 60 dp margin.
            // For example, at density 2 a 720 px screen is 360 dp and a 700 px face needs (700 +
            // 120) / 2 = 410 dp, so the face is shrunk.
            if (newWidth < (binding.cubeFace.width + 60 * density) / density) {
                binding.cubeFace.apply {
                    gap = 5
                    corner = 16
                }
                // Makes the face a square as wide as the screen, centered in its container and
                // kept above bottomAnchor.
                val layoutParams = ConstraintLayout.LayoutParams(
                    screenWidth,
                    screenWidth
                )
                layoutParams.bottomToTop = binding.bottomAnchor.id
                layoutParams.topToTop = binding.cubeFaceContainer.id
                layoutParams.startToStart = binding.cubeFaceContainer.id
                layoutParams.endToEnd = binding.cubeFaceContainer.id
                binding.cubeFace.layoutParams = layoutParams

                Coroutines.launchMain {
                    delay(100)
                    binding.cubeFace.width
                }
            }
        } catch (e: IllegalStateException) {
            // ignored
        }
    }
    /**
     * Saves the editor state before leaving, so bindUi can restore it when the user returns.
     */
    private fun navigateToSolver(solution: String) {
        try {
            cubeState = binding.cubeFace.cubeState
            size = binding.cubeFace.size
            selectedFace = binding.cubeFace.selectedFace
            selectedElementIndex = binding.colorPicker.selectedElementIndex
            navController!!.navigate(
                ManualInputFragmentDirections.actionManualInputFragmentToSolverFragment(
                    solution,
                    binding.cubeFace.cubeState.concatToString(),
                    "3x3x3"
                )
            )
        } catch (exception: IllegalArgumentException) {
            // ignored
        }
    }
    private fun onCloseInstructions() {
    }

    override fun onElementClick(picker: ColorPicker, element: ColorPicker.Element) {
        // The two pickers are told apart by view id: the main picker sets the paint color, and the
        // toolbar picker switches which face is shown.
        when (picker.id) {
            ResourceIds.COLOR_PICKER -> {
                binding.cubeFace.selectedFaceletColor = element.color
            }
            ResourceIds.TOOLBAR_COLOR_PICKER -> {
                binding.cubeFace.selectedFace = binding.toolbarInclude.colorPicker.selectedFace
            }
        }
    }

    override fun bindUi(binding: CubeEditorBinding) {
        binding.colorPicker.setOnElementClickListener(this)
        binding.toolbarInclude.colorPicker.setOnElementClickListener(this)
        binding.cubeFace.setSizeChangeAnimationListener(this)
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()
        Coroutines.launchMain {
            delay(500)
            adjustLayoutForScreen()
            // Argument state is applied first, and any saved editor state below overwrites it.
            if (args.cubeState != null) {
                binding.cubeFace.cubeState = args.cubeState!!.toCharArray()
            }
            showFullScreen()
            // Nothing was saved yet on first entry, so the defaults stay.
            if (cubeState == null) {
                return@launchMain
            }
            binding.cubeFace.cubeState = cubeState!!
            binding.cubeFace.size = size!!
            binding.cubeFace.selectedFace = selectedFace
            binding.toolbarInclude.colorPicker.setSelectedElement(selectedFace)
            binding.colorPicker.setSelectedElement(selectedElementIndex)
            // Resets the paint color from the restored picker selection, so painting goes on in
            // the same color.
            binding.cubeFace.selectedFaceletColor = binding.colorPicker.selectedElement!!.color
        }
    }

    /**
     * Replaced on every help tap with a cube built from the state at that moment.
     */
    private var popupView:  RubiksCube ?= null
    override fun subscribeClickListeners() {
        binding.toolbarInclude.solve.setOnClickListener {
            binding.toolbarInclude.solve.setProgressing(true)
            viewLifecycleOwner.lifecycleScope.launch {
            val mappedState = binding.cubeFace.getMappedCubeState()
            // Runs off the main thread so the progress flag stays visible during the search.
            val solution = withContext(Dispatchers.Default) {
                // Passes the mapped facelets with a maximum depth of 21 and the given probe limits
                // to the min2phase search.
                CubeSolver().solution(mappedState, 21, 100000000L, 0L, 0)
            }
            binding.toolbarInclude.solve.setProgressing(false)
            // A result containing "Error" offers a retry action that opens the help sheet, where
            // the current cube can be checked.
            if (solution!!.contains("Error")) {
                binding.toolbarInclude.solve.showSnackbar(
                    getString(StringResIds.SOLVE_ERROR),
                    actionText = getString(StringResIds.RETRY),
                    action = {
                        binding.toolbarInclude.helpButton.callOnClick()
                    },
                    )
            } else if (solution.isBlank()) {
                showToastFromFragment(getString(StringResIds.INVALID_CUBE))
            } else {
                // Collapses double spaces and drops a trailing space. For example, "R  U " becomes
                // "R U " and then "R U".
                val trimmedSolution = solution.replace("  ", " ").removeSuffix(" ")
                // Stores the unmapped face state, with the size fixed to the 3x3x3 label.
                val record = SolveInput(
                    cubeState = binding.cubeFace.cubeState.concatToString(),
                    solution = trimmedSolution,
                    size = CubeSize.REGULAR_3X3X3.displayText,
                    isManualInput = true,
                    createdAt = System.currentTimeMillis(),
                )
                val premiumService = PremiumBridge
                // Only premium users get the solve saved and the solver opened; otherwise a
                // purchase flow starts and nothing is saved.
                if (premiumService.isPremium()) {
                    this@ManualInputFragment.viewModel.saveSolve(record)
                    navigateToSolver(trimmedSolution)
                } else {
                    premiumService.startPurchaseFlow(
                        requireActivity(),
                        "manual-input-remove-ads",
                    )
                }
            }
            }
        }
        binding.toolbarInclude.helpButton.setOnClickListener {
            showBottomSheetDialog(
                layoutResId = LayoutResIds.HELP_SHEET,
                themeResId = null
            ) { sheetBinding: ButtonFrameBinding, dialog ->
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(true)
                //apply cubeState to cube
                popupView = RubiksCube(
                    context,
                    cubeSize = getCubeTypeForSize(binding.cubeFace.size),
                    cubeState = binding.cubeFace.cubeState.concatToString(),
                    translateZ = getCubeTypeForSize(binding.cubeFace.size).translateZ
                )
                // Shows the built cube inside the sheet's frame; the action button below only
                // closes the dialog.
                sheetBinding.frameEnd.addView(popupView!!.view)
                sheetBinding.actionButton.setOnClickListener {
                   dialog.dismiss()
                }
            }
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        // Null states are ignored, and each non-null state sets the cursor color on both pickers.
        viewModel.settingsState.observe(viewLifecycleOwner) { state ->
            state?.let { settingsState ->
                binding.colorPicker.setCursorColor(settingsState.manualInputCursorColor)
                binding.toolbarInclude.colorPicker.setCursorColor(settingsState.manualInputCursorColor)
            }
        }
    }

    override fun onClickDoNotShowAgain() {
        // Stores the choice on an IO coroutine so the instructions stay hidden on later visits.
        Coroutines.launchIo {
            this@ManualInputFragment.viewModel.setManualShowInstruction(false)

        }
    }
    /**
     * Stores the same four fields as navigateToSolver, so coming back from history restores the
     * editor.
     */
    override fun onNavigateToHistory() {
        cubeState = binding.cubeFace.cubeState
        size = binding.cubeFace.size
        selectedFace = binding.cubeFace.selectedFace
        selectedElementIndex = binding.colorPicker.selectedElementIndex
    }
    override fun onResume() {
        super.onResume()
    }
}
