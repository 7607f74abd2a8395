package com.taltator.ixrotia.compose.ui.fragments

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.R
import com.taltator.ixrotia.data.model.ScrambleSolve
import com.taltator.ixrotia.ui.ComposeViewModelConfig
import com.taltator.ixrotia.ui.NavigationActivityType
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import manualinput.CoinTetrahedronInput
import manualinput.CuboidInput
import manualinput.DinoCubeInput
import manualinput.DuomoPyraminxInput
import manualinput.IvyCubeInput
import manualinput.NxNCubeInput
import manualinput.PyraminxDuoInput
import manualinput.PyraminxInput
import manualinput.SixSpotCubeInput
import manualinput.SkewbInput
import navargs.ManualInputFragmentArgs
import org.kodein.di.instance
import puzzles.DinoCubeType
import utils.CoroutineLauncher
import utils.showMessage

/**
 * Manual state-entry screen for every supported puzzle, chosen by the "puzzle" navigation
 * argument, shown with a banner ad.
 */
class ManualInputFragment :
    ComposeFragment<DashboardViewModel>(
        ComposeViewModelConfig.Builder<DashboardViewModel>()
            .layoutId(R.layout.fragment_compose)
            .activityNavigationType(NavigationActivityType.ManualInput)
            .viewModelClass(DashboardViewModel::class.java)
            .showBannerAd(true)
            .build()
    ) {

    private val args: ManualInputFragmentArgs by navArgs()

    override val factory: DashboardViewModelFactory by instance()

    @Composable
    override fun SetContent() {
        // System back takes the same interstitial route as leaving after a solve.
        BackHandler { navigateBackAfterInterstitial() }

        // Any puzzle string not listed here, including an unknown one, falls through to the NxN
        // input. Every branch needs navController set while composing, since !! throws on null.
        // Cuboid variants pass fixed dimensions, e.g. domino is 3, 3, 2.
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
                // Only the NxN branch reads args.size; the other branches ignore it.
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

    private fun onSolve(finalAlgString: String, cubeState: String) {
        args.puzzle

        Analytics.logEvent("solve_manually")

        // Saved before navigating, so the record is stored even if navigation never happens. The
        // "manual" value marks the input source.
        viewModel.saveScrambleSolve(
            ScrambleSolve(
                args.puzzle,
                finalAlgString,
                cubeState,
                "manual",
                args.size
            )
        )
        // The results screen opens only from the callback given to navigateBackAfterInterstitial.
        // With a null navController, nothing is opened.
        CoroutineLauncher.launch {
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

    /**
     * Does nothing when detached. The context is captured before launching, so the message uses
     * the context seen at call time.
     */
    private fun onError() {
        if (isAdded) {
            val context = context
            if (context != null) {
                CoroutineLauncher.launch {
                    showMessage(context.getString(R.string.pls_provide_something))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { Analytics.logScreenView(it) }
    }

    companion object {
        private val TAG: String = ManualInputFragment::class.java.simpleName
    }
}
