/*
 * Shows a full-screen list of patterns for the cube size given in the navigation args, backed by a
 * DashboardViewModel built by an injected factory. Tapping a pattern stores it in Compose state
 * and slides up a modal bottom sheet that shows it. Solving a pattern navigates to the solution
 * destination with a bundle holding the size, the pattern's scramble and a solved cube state
 * picked by size. Back presses go through navigateBackAfterInterstitial, and
 * PremiumBridge.showMainAd runs once the view is created.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.data.model.Pattern
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import app.ixrotia.ui.PremiumBridge
import androidx.compose.material.Scaffold as ScaffoldCompat
import app.navargs.PatternsFragmentArgs as PatternsArgs
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class PatternsFragmentV2 : ComposeFragment<DashboardViewModel>(
    ScreenConfig.Builder<DashboardViewModel>()
        .setLayoutResId(LayoutResIds.patternsFragment)
        .setScreen(Screen.Pattern)
        .setViewModelClass(DashboardViewModel::class.java)
        .setFullScreen(true)
        .build()
) {

    /**
     * Read lazily from the fragment's arguments; size and isSolver are read again on every
     * recomposition.
     */
    private val args: PatternsArgs by navArgs()

    /**
     * Resolved lazily from the Kodein container on first access.
     */
    override val factory: DashboardViewModelFactory by instance()

    @Composable
    override fun SetContent() {
        // While this is in composition it takes over the system back press, so back goes through
        // navigateBackAfterInterstitial instead of the default pop.
        BackHandler {
            navigateBackAfterInterstitial()
        }
        ScaffoldCompat {
            // Starts Hidden so the list shows first; remember keeps the same sheet state across
            // recompositions.
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val coroutineScope = rememberCoroutineScope()

            // Stays null until the first tap, so the sheet content can receive null before any
            // pattern is chosen.
            var selectedPattern by remember { mutableStateOf<Pattern?>(null) }

            ModalBottomSheetLayout(
                sheetContent = {
                    PatternSheetContent(
                        pattern = selectedPattern,
                        size = args.size,
                    )
                },
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                sheetElevation = 16.dp,
            ) {
                PatternsContent(
                    size = args.size,
                    solve = args.isSolver,
                    onPatternClick = { pattern ->
                        selectedPattern = pattern
                        coroutineScope.launch {
                            // show() suspends while the sheet animates, so it runs in a scope tied
                            // to this composition; selectedPattern is set before it so the sheet
                            // opens on the tapped pattern.
                            sheetState.show()
                        }
                    },
                    onPatternSolve = { pattern ->
                            navController?.navigate(
                                ResourceIds.solutionDestination,
                                bundleOf(
                                    "size" to args.size,
                                    "puzzle" to "cube_pattern",
                                    "solution" to pattern.scramble,
                                    // Solved state of a cube of the given size
                                    "cube_state" to when (args.size) {
                                        // Sizes 2, 3 and 5 have their own strings; any other size,
                                        // such as 4, takes the else branch.
                                        2 -> "000011112222333344445555"
                                        3 -> "000000000111111111222222222333333333444444444555555555"
                                        5 -> "000000000000000000000000011111111111111111111111112222222222222222222222222333333333333333333333333344444444444444444444444445555555555555555555555555"
                                        else -> "000000000000000011111111111111112222222222222222333333333333333344444444444444445555555555555555"
                                    }
                                )
                            )
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity is null when the fragment is detached, and let then skips the call.
        activity?.let { PremiumBridge.showMainAd(it) }
    }
}
