/*
 * Hosts the Compose solver screen on an empty, full-screen compose layout backed by
 * DashboardViewModel, whose factory comes from Kodein. SetContent passes the typed navigation
 * args, plus the raw "cube_state" string, to SolverScreen. Both the up button and the solved
 * callback go back through navigateBackAfterInterstitial.
 */
package com.taltator.ixrotia.compose.ui.fragments

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.brarizo.SolverScreen
import app.navargs.SolverFragmentArgs
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import org.kodein.di.generic.instance

/**
 * The results destination of the manual, camera and patterns screens: plays the solution on the
 * entered state (the senders' "cube_state") move by move.
 */
class SolverFragment : ComposeFragment<DashboardViewModel>(
    ScreenConfig.Builder<DashboardViewModel>()
        .setLayoutResId(R.layout.fragment_empty_compose)
        .setScreen(Screen.Solver)
        .setViewModelClass(DashboardViewModel::class.java)
        .setFullScreen(true)
        .build()
) {
    override val factory: DashboardViewModelFactory by instance()

    private val args: SolverFragmentArgs by navArgs()

    @Composable
    override fun SetContent() {
        SolverScreen(
            puzzleType = args.puzzle,
            size = args.size,
            scramble = args.solution,
            state = requireArguments().getString("cube_state").orEmpty(),
            onClickUp = { navigateBackAfterInterstitial() },
            onStepChange = {},
            onSolved = { _, _ -> navigateBackAfterInterstitial() }
        )
    }
}
