/*
 * Shows an ApplyAlgorithmScreen for the puzzle type whose id arrives through navigation arguments,
 * on a full-screen ComposeFragment. Once the view exists it asks PremiumBridge for an
 * interstitial. The system back press and the screen's callback both leave through
 * navigateBackAfterInterstitial.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.kodein.di.generic.instance
import app.ixrotia.ui.PremiumBridge
import app.puzzle.ui.ApplyAlgorithmScreen
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import app.navargs.ApplyAlgorithmFragmentArgs as ApplyAlgorithmViewModel
import app.puzzle.PuzzleType

class ApplyAlgorithmFragment : ComposeFragment<DashboardViewModel>(
    ScreenConfig.Builder<DashboardViewModel>()
        .setLayoutResId(LayoutResIds.composeProgress)
        .setScreen(Screen.ToCubeState)
        .setViewModelClass(DashboardViewModel::class.java)
        .setFullScreen(true)
        .build()
) {
    override val factory: DashboardViewModelFactory by instance()
    private val args: ApplyAlgorithmViewModel by navArgs()

    @Composable
    override fun SetContent() {
        BackHandler {
            navigateBackAfterInterstitial()
        }

        // If findById returns null for the given id, the !! throws a NullPointerException during
        // composition.
        val cubeType = PuzzleType.findById(args.id)!!

        ApplyAlgorithmScreen(puzzleType = cubeType) {
            navigateBackAfterInterstitial()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity is null when the fragment is detached, and then no interstitial is requested.
        activity?.let { activity ->
            PremiumBridge.showInterstitial(activity)
        }
    }
}
