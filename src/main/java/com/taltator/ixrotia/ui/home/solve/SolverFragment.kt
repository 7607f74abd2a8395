/*
 * Plays a cube solution back one move at a time on an animated cube and a scrolling move list.
 * bindUi reads the starting cube state and the space-separated solution from the fragment
 * arguments, then builds the cube view and one list item per move. Two buttons step one move
 * forward or back. Two toggles start continuous forward or backward playback, which chains itself:
 * each finished animation calls onAnimationFinished, which calls onSimulationEnd to start the next
 * move. currentMoveIndex, isAnimating and the two play flags are shared by the listeners and that
 * chain.
 */
package com.taltator.ixrotia.ui.home.solve

import androidx.navigation.fragment.navArgs
import app.cube.AnimationListener
import app.cube.CubeSize
import app.cube.Move
import app.cube.MoveItem
import app.cube.RubiksCube
import app.moves.MoveListAdapter
import app.moves.SolverFragmentArgs
import app.util.Coroutines
import com.taltator.ixrotia.R
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.home.manualinput.ManualInputViewModel
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.button.MaterialButton
import app.databinding.ManualInputBinding
import app.ixrotia.ui.PremiumBridge
import org.kodein.di.generic.instance

class SolverFragment :
    AppBaseFragment<ManualInputBinding, ManualInputViewModel>(
        ScreenConfig.Builder<ManualInputViewModel>()
            .setLayoutResId(R.layout.fragment_solver)
            .setViewModelClass(ManualInputViewModel::class.java)
            .setFullScreen(true)
            .setScreen(Screen.Solver)
            .build(),
    ),
    OnInitializationCompleteListener,
    AnimationListener {
    
    /**
     * Assigned in bindUi, so the click listeners and the animation callbacks only work once the
     * view is bound.
     */
    private lateinit var rubiksCube: RubiksCube

    private lateinit var moves: List<String>

    private lateinit var solution: String

    /**
     * Index of the last applied move. -1 means none is applied, so the valid range is -1 to
     * moves.size - 1.
     */
    private var currentMoveIndex = -1
    /**
     * The play listeners clear the opposite flag whenever they set one, so at most one direction
     * plays at a time.
     */
    private var isPlayingForward = false
    private var isPlayingBackward = false
    
    /**
     * Limits the rewarded-ad load to once per fragment instance, whether the end is reached by
     * stepping or by playback.
     */
    private var hasShownAd = false

    /**
     * Set when a move animation starts and cleared when it finishes. The play toggles check it to
     * decide whether they must start the chain themselves.
     */
    private var isAnimating = false

    override fun bindUi(binding: ManualInputBinding) {
        // Binding
        binding.viewModel = viewModel

        setSharedAxisAnimationToFragment()
        
        // Rubiks Cube Setup
        rubiksCube = RubiksCube(
            requireContext(),
            cubeSize2,
            requireArguments().getString("cube_state")!!,
            cubeSize2.translateZ,
            resources.getColor(
                R.color.material_dynamic_color_dark_surface_container_low
            )
        )
        
        rubiksCube.controller.addAnimationListener(this)
        binding.containerFrame.addView(rubiksCube.view)
        
        // Move Setup
        solution = requireArguments().getString("solution")!!
        // "R U R'" gives three moves. An empty solution gives one empty token, not an empty list.
        moves = solution.split(" ")

        // Move List UI Setup
        val moveItems = mutableListOf<MoveItem>()
        for (i in moves.indices) {
            moveItems.add(MoveItem(i, moves[i]))
        }

        val itemAdapter = MoveListAdapter(moveItems, 0)
        itemAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = itemAdapter
        binding.recyclerView.setHasFixedSize(true)
        // Kept in a field so that stepping and playback can highlight the current move.
        adapter = itemAdapter
    }

    override fun onReset() = Unit

    override val factory: ManualInputViewModel.Factory by instance()

    override fun onInitializationComplete(status: InitializationStatus) = Unit

    override fun onNavigateUp() {
        val settings = viewModel.settingsState.value
        val destination = destinationId
        // Navigation up waits until settings are loaded and a current destination exists.
        if (settings == null || destination == null) {
            return
        }

        navigateUp()
    }

    override fun onSettingsChanged(settings: Settings) {
        // The slider's value also sets every move's duration (see onSimulationEnd).
        binding.slider.value = settings.animationSpeed.toFloat()
    }

    override fun onAnimationFinished() {
        // isAnimating is reset through Coroutines.main, the same dispatcher that onSimulationEnd
        // uses for its body.
        Coroutines.main { isAnimating = false }
        onSimulationEnd()
    }

    /**
     * Performs one step of continuous playback in whichever direction is active, then waits for
     * the next animation callback. For 3 moves playing forward from index 2, no next move exists,
     * so both toggles are unchecked and playback stops. If neither flag is set, nothing happens.
     */
    fun onSimulationEnd() {
        Coroutines.main {
            if (isPlayingForward) {
                if (currentMoveIndex + 1 < moves.size) {
                    currentMoveIndex++
                    val move = Move.fromNotation(moves[currentMoveIndex])!!
                    // The duration is 2000 minus the slider value, so a faster speed gives a
                    // shorter animation; a slider value of 500 gives 1500.
                    rubiksCube.applyMove(move).setDuration((2000 - binding.slider.value).toInt())
                    isAnimating = true
                    adapter.setSelectedMove(currentMoveIndex)
                    binding.recyclerView.scrollToPosition(currentMoveIndex)
                } else {
                    isPlayingForward = false
                    isPlayingBackward = false
                    binding.buttonCancel.isChecked = false
                    binding.buttonSave.isChecked = false

                    // For users who aren't premium, an ad is loaded only when forward playback
                    // runs off the end, and only once.
                    if (!PremiumBridge.isPremium && !hasShownAd) {
                        PremiumBridge.loadRewardedAd(requireActivity())
                        hasShownAd = true
                    }
                }
            } else if (isPlayingBackward) {
                // The move at the current index is applied before the index drops, so after
                // undoing index 0 the index returns to -1 and the next call stops.
                if (currentMoveIndex > -1) {
                    val move = Move.fromAnyNotation(moves[currentMoveIndex])!!
                    rubiksCube.applyMove(move).setDuration((2000 - binding.slider.value).toInt())
                    isAnimating = true
                    adapter.setSelectedMove(currentMoveIndex)
                    binding.recyclerView.scrollToPosition(currentMoveIndex)
                    currentMoveIndex--
                } else {
                    isPlayingForward = false
                    isPlayingBackward = false
                    binding.buttonCancel.isChecked = false
                    binding.buttonSave.isChecked = false
                }
            }
        }
    }

    override fun subscribeClickListeners() {
        super.subscribeClickListeners()
        
        binding.buttonReset.setOnClickListener {
            // Any manual step cancels playback. The running animation's callback then finds both
            // flags false and does nothing.
            resetToggles()
            binding.buttonReset.isChecked = false

            // The index is advanced first and rolled back when it passes the end. With 3 moves,
            // index 2 becomes 3, fails the bound check and returns to 2.
            currentMoveIndex++
            if (currentMoveIndex < moves.size) {
                val move = Move.fromNotation(moves[currentMoveIndex])!!
                rubiksCube.applyMove(move).setDuration((2000 - binding.slider.value).toInt())
                isAnimating = true
                adapter.setSelectedMove(currentMoveIndex)
                binding.recyclerView.scrollToPosition(currentMoveIndex)

                // Stepping onto the last move loads the ad under the same once-only, non-premium
                // guard as playback.
                if (currentMoveIndex == moves.size - 1) {
                    if (!PremiumBridge.isPremium && !hasShownAd) {
                        PremiumBridge.loadRewardedAd(requireActivity())
                        hasShownAd = true
                    }
                }
            } else {
                currentMoveIndex--
            }
        }

        binding.buttonBack.setOnClickListener {
            resetToggles()
            binding.buttonBack.isChecked = false

            // At -1 no move has been applied, so the press does nothing.
            if (currentMoveIndex > -1) {
                val move = Move.fromAnyNotation(moves[currentMoveIndex])!!
                rubiksCube.applyMove(move).setDuration((2000 - binding.slider.value).toInt())
                isAnimating = true
                adapter.setSelectedMove(currentMoveIndex)
                binding.recyclerView.scrollToPosition(currentMoveIndex)
                currentMoveIndex--
            }
        }

        binding.buttonCancel.setOnClickListener {
            // isChecked already holds the toggle's new state, so unchecking the toggle stops
            // forward play after the current animation.
            isPlayingForward = (it as MaterialButton).isChecked
            if (isPlayingForward) {
                isPlayingBackward = false
            }
            // Calling the animation-end handler directly starts the chain when no animation is
            // running; otherwise the running animation's callback continues it.
            if (!isAnimating) onSimulationEnd()
        }

        binding.buttonSave.setOnClickListener {
            // The backward toggle mirrors the forward one, with the roles of the two flags
            // swapped.
            isPlayingBackward = (it as MaterialButton).isChecked
            if (isPlayingBackward) {
                isPlayingForward = false
            }
            if (!isAnimating) onSimulationEnd()
        }
    } 
    
    private lateinit var adapter: MoveListAdapter
    
    private val cubeSizeViewModel: SolverFragmentArgs by navArgs()
    
    /**
     * Null when there is no nav controller or back stack entry, which makes onNavigateUp return
     * without navigating.
     */
    private val destinationId: Int?
        get() = navController?.currentBackStackEntry?.destination?.id
    
    private val cubeSize2: CubeSize
        get() = CubeSize.fromDisplayText(cubeSizeViewModel.cubeSize)
    
    companion object
    
    private fun resetToggles() {
        isPlayingForward = false
        isPlayingBackward = false
        binding.buttonCancel.isChecked = false
        binding.buttonSave.isChecked = false
    }
}
