/*
 * Hosts a Compose manual-input screen picked from the "puzzle" navigation argument, handing each
 * screen the nav controller plus error and solve callbacks. When a solve arrives, onSolve logs an
 * event and saves a ScrambleSolve tagged "manual" through the dashboard view model. It then runs
 * navigateBackAfterInterstitial and, inside it, navigates to the results screen with the solve
 * data. Back presses also go through navigateBackAfterInterstitial, and onError shows a toast only
 * while the fragment is attached.
 */
package com.taltator.ixrotia.compose.ui.fragments

import app.ixrotia.ui.PremiumBridge as Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.R
import com.taltator.ixrotia.data.model.ScrambleSolve
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import app.brarizo.CoinTetrahedronPuzzleManualInputScreen as CoinTetrahedronInput
import screens.NByNByNPuzzleManualInputScreen as CuboidInput
import app.brarizo.DinoCubePuzzleManualInputScreen as DinoCubeInput
import app.brarizo.DuoMoPuzzleManualInputScreen as DuomoPyraminxInput
import app.brarizo.ManualInputScreen as IvyCubeInput
import app.brarizo.CubePuzzleManualInputScreen as NxNCubeInput
import app.brarizo.PyraminxDuoPuzzleManualInputScreen as PyraminxDuoInput
import app.brarizo.PyraminxPuzzleManualInputScreen as PyraminxInput
import app.brarizo.SixSpotCubePuzzleManualInputScreen as SixSpotCubeInput
import app.brarizo.SkewbManualInputScreen as SkewbInput
import app.navargs.ManualInputFragmentArgs
import org.kodein.di.generic.instance
import app.cube.ui.PuzzleType as DinoCubeType
import app.util.Coroutines as CoroutineLauncher
import app.util.showToastFromFragment as showMessage
import helpers.AppHelper

/**
 * The generic DashboardViewModel given here is the type of the viewModel used in onSolve, and the
 * screen is drawn into an empty Compose layout.
 */
class ManualInputFragment :
    ComposeFragment<DashboardViewModel>(
        ScreenConfig.Builder<DashboardViewModel>()
            .setLayoutResId(R.layout.fragment_empty_compose)
            .setScreen(Screen.ManualInput)
            .setViewModelClass(DashboardViewModel::class.java)
            .build()
    ) {

    /**
     * The puzzle, size and prevScreenOutput used below are all read lazily from the fragment's
     * arguments through navArgs.
     */
    private val args: ManualInputFragmentArgs by navArgs()

    /**
     * Resolved lazily from the Kodein container on first access.
     */
    override val factory: DashboardViewModelFactory by instance()

    @Composable
    override fun SetContent() {
        // Intercepting back means leaving this screen always passes through
        // navigateBackAfterInterstitial instead of a plain pop.
        BackHandler { navigateBackAfterInterstitial() }

        // Each listed id maps to its own screen, and cuboid-shaped puzzles share one screen with
        // three dimensions, so "floppy_cube" passes 3, 3, 1. Any id not listed here, unknown ones
        // included, falls through to the NxN branch. navController!! throws if the controller is
        // null.
        when (args.puzzle) {
            "domino_cube" -> CuboidInput(3, 3, 2, navController!!, ::onError, ::onSolve)

            "floppy_cube" -> CuboidInput(3, 3, 1, navController!!, ::onError, ::onSolve)

            "tower_cube" -> CuboidInput(2, 2, 3, navController!!, ::onError, ::onSolve)

            "cuboid" -> CuboidInput(2, 2, 4, navController!!, ::onError, ::onSolve)

            "ivy_cube" -> IvyCubeInput(navController!!, ::onError, ::onSolve)

            "skewb" -> SkewbInput(navController!!, ::onError, ::onSolve)

            "six_spot_cube" -> SixSpotCubeInput(navController!!, ::onError, ::onSolve)

            "pyraminx" -> PyraminxInput(navController!!, ::onError, ::onSolve)

            "pyraminx_duo" -> PyraminxDuoInput(navController!!, ::onError, ::onSolve)

            "duomo_pyraminx" -> DuomoPyraminxInput(navController!!, ::onError, ::onSolve)

            "coin_tetrahedron" -> CoinTetrahedronInput(navController!!, ::onError, ::onSolve)

            "dino_cube" -> DinoCubeInput(
                DinoCubeType.DINO_CUBE, navController!!, ::onError, ::onSolve
            )

            "dino_cube_4_color" -> DinoCubeInput(
                DinoCubeType.DINO_CUBE_4_COLOR, navController!!, ::onError, ::onSolve
            )

            // NxN cubes
            else -> {
                // Only the NxN screen receives the size and the previous screen output from the
                // navigation arguments.
                val initialSize = args.size
                val prev = args.prevScreenOutput
                NxNCubeInput(
                    initialSize,
                    prev,
                    navController!!,
                    ::onError,
                    ::onSolve
                )
            }
        }
    }

    /**
     * Input screens call this with the final algorithm string and the state string.
     */
    private fun onSolve(finalAlgString: String, cubeState: String) {
        args.puzzle

        Analytics.logEvent("solve_manually")

        // args.size is stored for every puzzle type, not only NxN cubes.
        viewModel.saveScrambleSolve(
            ScrambleSolve(
                args.puzzle,
                finalAlgString,
                cubeState,
                "manual",
                args.size
            )
        )
        // The results navigation is passed as the block to navigateBackAfterInterstitial, so it
        // runs only after that step finishes. The bundle keys are size, puzzle, solution and
        // cube_state.
        CoroutineLauncher.main {
            navigateBackAfterInterstitial {
                navController?.navigate(
                    R.id.action_global_resultsFragment, bundleOf(
                        "size"
                                to args.size,
                        "puzzle"
                                to args.puzzle,
                        "solution"
                                to finalAlgString,
                        "cube_state"
                                to cubeState,
                    )
                )
            }
        }
    }

    private fun onError() {
        // The callback may fire after the fragment has detached, so the isAdded and null-context
        // checks skip the toast in that case.
        if (isAdded) {
            val context = context
            if (context != null) {
                CoroutineLauncher.main {
                    showMessage(context.getString(R.string.pls_provide_something))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen view is logged under the host activity's class name, not this fragment's.
        activity?.let { AppHelper.logScreenView(it.javaClass.simpleName) }
    }

    companion object {
        private val TAG: String = ManualInputFragment::class.java.simpleName
    }
}
