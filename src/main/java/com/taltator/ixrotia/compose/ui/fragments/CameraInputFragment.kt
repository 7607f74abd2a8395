/*
 * Shows a camera-driven puzzle input screen in Compose and picks the puzzle-specific composable
 * from the navigation argument "puzzle". When the view is created, the fragment asks the hosting
 * HomeActivity for an interstitial and for camera permission. Every screen reports back through
 * onSolve or onError. A solve is logged, stored through the DashboardViewModel as a ScrambleSolve
 * marked "camera", and then forwarded to the solution destination. The fragment casts its activity
 * to HomeActivity in several places, so hosting it in any other activity throws
 * ClassCastException.
 */
package com.taltator.ixrotia.compose.ui.fragments

import app.ixrotia.ui.PremiumBridge as Ads
import utils.Launcher
import utils.ToastUtils
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.ActionIds
import com.taltator.ixrotia.R
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.data.model.ScrambleSolve
import com.taltator.ixrotia.ui.ScreenConfig as FragmentConfig
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import com.taltator.ixrotia.ui.home.HomeActivity
import app.brarizo.CoinTetrahedronPuzzleCameraInputScreen as CoinTetrahedronScreen
import app.brarizo.CubePuzzleCameraInput as CubeScreen
import screens.DefaultPuzzleScreen
import screens.DinoCubeScreen
import screens.DuomoPyraminxScreen
import screens.GridPuzzleScreen
import screens.IvyCubeScreen
import app.brarizo.PyraminxDuoPuzzleCameraInputScreen as PyraminxDuoScreen
import app.brarizo.SixSpotCubePuzzleCameraInputScreen as SixSpotCubeScreen
import screens.SkewbScreen
import app.cube.ui.PuzzleType as DinoVariant
import app.navargs.CameraInputFragmentArgs as PuzzleStateViewModel
import org.kodein.di.generic.instance
import kotlinx.coroutines.launch

/**
 * The base class gets an empty Compose layout, the CameraInput screen id and DashboardViewModel as
 * the type of its viewModel, which onSolve writes solves to.
 */
class CameraInputFragment : ComposeFragment<DashboardViewModel>(
    FragmentConfig.Builder<DashboardViewModel>()
        .setLayoutResId(LayoutResIds.fragment_empty_compose)
        .setScreen(Screen.CameraInput)
        .setViewModelClass(DashboardViewModel::class.java)
        .build()
) {

    /**
     * navArgs reads the fragment's arguments lazily on first access; if the fragment has no
     * arguments bundle, that access throws IllegalStateException.
     */
    private val puzzleStateViewModel: PuzzleStateViewModel by navArgs()

    /**
     * Kodein resolves the factory by type, and the base class uses it to build the
     * DashboardViewModel.
     */
    override val factory: DashboardViewModelFactory by instance()

    @Composable
    override fun SetContent() {
        // While this content is composed, the system back press goes to
        // navigateBackAfterInterstitial instead of the default back-stack pop.
        BackHandler {
            navigateBackAfterInterstitial()
        }

        // The raw puzzle string chooses the screen, and any value not listed falls through to
        // DefaultPuzzleScreen. Only "cube" receives size. "dino_cube_4_color" reuses
        // DinoCubeScreen with a variant, and the grid puzzles differ only in their dimensions, so
        // "cuboid" becomes 2×2×4 and "floppy_cube" becomes 3×3×1. Each branch uses
        // navController!!, which throws if the controller is null at composition time.
        when (puzzleStateViewModel.puzzle) {
            "cube" -> CubeScreen(
                cubeSize = puzzleStateViewModel.size,
                navController = navController!!,
                onError = ::onError,
                onSolution = ::onSolve
            )

            "ivy_cube" -> IvyCubeScreen(
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "dino_cube" -> DinoCubeScreen(
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "six_spot_cube" -> SixSpotCubeScreen(
                navController = navController!!,
                onError = ::onError,
                onSolution = ::onSolve
            )

            "skewb" -> SkewbScreen(
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "dino_cube_4_color" -> DinoCubeScreen(
                dinoVariant = DinoVariant.DINO_CUBE_4_COLOR,
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "floppy_cube" -> GridPuzzleScreen(
                width = 3, height = 3, depth = 1,
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "duomo_pyraminx" -> DuomoPyraminxScreen(
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "coin_tetrahedron" -> CoinTetrahedronScreen(
                navController = navController!!,
                onError = ::onError,
                onSolution = ::onSolve
            )

            "domino_cube" -> GridPuzzleScreen(
                width = 3, height = 3, depth = 2,
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "cuboid" -> GridPuzzleScreen(
                width = 2, height = 2, depth = 4,
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "tower_cube" -> GridPuzzleScreen(
                width = 2, height = 2, depth = 3,
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )

            "pyraminx_duo" -> PyraminxDuoScreen(
                navController = navController!!,
                onError = ::onError,
                onSolution = ::onSolve
            )

            else -> DefaultPuzzleScreen(
                navController = navController!!,
                onError = ::onError,
                onSolve = ::onSolve
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interstitial is requested before the permission prompt. The granted callback is
        // empty, and only a denial produces feedback.
        requestInterstitial()
        // The camera gives the screens frames only once the app holds its permission.
        (activity as HomeActivity).requestCameraPermission({}, {
            // The toast is skipped if the fragment has already lost its context when the denial
            // arrives.
            context?.let { ToastUtils.show(this, it.getString(R.string.camera_permission_denied)) }
        })
    }

    /**
     * If an ad loads it is shown straight away; otherwise the user sees a failure toast.
     */
    private fun requestInterstitial() {
        (activity as HomeActivity).withInterstitial(
            onAdReady = {
                showInterstitial()
            }, onAdFailed = {
                showFailureToast()
            })
    }

    /**
     * Camera screens call this with the solution moves and the scanned state. The solve is stored
     * before any navigation, so it is recorded even if leaving the screen fails later. The size
     * argument is passed unchanged, including for puzzles whose screen never read it.
     */
    private fun onSolve(solution: String, cubeState: String) {
        val puzzle = puzzleStateViewModel.puzzle
        Ads.logEvent("solve_camera")
        viewModel.addSolve(
            ScrambleSolve(
                puzzleStateViewModel.puzzle,
                solution,
                cubeState,
                "camera",
                puzzleStateViewModel.size
            )
        )
        Launcher.launch {
            // The solution destination is reached only when navigateBackAfterInterstitial invokes
            // this block. The bundle keys "size", "puzzle", "solution" and "cube_state" must match
            // what the destination reads.
            navigateBackAfterInterstitial {
                navController?.navigate(
                    ActionIds.cameraInputToSolution,
                    bundleOf(
                        "size" to puzzleStateViewModel.size,
                        "puzzle" to puzzleStateViewModel.puzzle,
                        "solution" to solution,
                        "cube_state" to cubeState
                    )
                )
            }
        }
    }

    private fun showInterstitial() {
        // Showing the ad needs an activity, so nothing happens once the fragment is detached.
        activity?.let { Ads.showMainAd(it) }
    }

    private fun showFailureToast() {
        context?.let {
            // Both a non-null context and isAdded are required, because this callback may arrive
            // after the fragment has left its activity.
            if (isAdded)
                ToastUtils.show(this@CameraInputFragment, it.getString(R.string.ad_failed))
        }
    }

    private fun onError() {
        context?.let {
            if (isAdded)
                // isAdded is checked before the toast is launched, not when it runs, so a fragment
                // detached in between still reaches ToastUtils.show.
                Launcher.launch {
                    ToastUtils.show(this@CameraInputFragment, it.getString(R.string.error_message))
                }
        }
    }

    companion object {

        private val TAG: String = CameraInputFragment::class.java.simpleName
    }
}
