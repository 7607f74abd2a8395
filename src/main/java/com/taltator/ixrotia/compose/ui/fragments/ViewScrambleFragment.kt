/*
 * Shows a full-screen view of one puzzle scramble, picked by navigation arguments, with a native
 * ad laid over its bottom edge. The config passed to ComposeFragment sets the layout, screen, view
 * model class and full-screen flag. SetContent reads the arguments to draw the scramble screen.
 * NativeAdView loads the ad asynchronously and adds the Android view only after a load succeeds.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import app.navargs.ViewScrambleFragmentArgs
import org.kodein.di.generic.instance
import app.ixrotia.ui.PremiumBridge
import app.puzzle.PuzzleType
import app.puzzle.ui.ViewScrambleScreen

class ViewScrambleFragment : ComposeFragment<DashboardViewModel>(
    screenConfig = ScreenConfig.Builder<DashboardViewModel>()
        .setLayoutResId(
            LayoutResIds.viewScramble
        )
        .setScreen(
            Screen.ViewScramble
        )
        .setViewModelClass(
            DashboardViewModel::class.java
        )
        .setFullScreen(
            true
        )
        .build()
) {
    /**
     * Read lazily from the fragment's navigation arguments, so it is first touched when SetContent
     * runs.
     */
    private val args: ViewScrambleFragmentArgs by navArgs()
    /**
     * Supplied by the Kodein container through instance(), not built here.
     */
    override val factory: DashboardViewModelFactory by instance()

    @Composable
    override fun SetContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            ViewScrambleScreen(
                scramble = args.scramble,
                puzzle = PuzzleType.findById(args.id)!!,
                renderer = navController
            )

            // Declared after the screen in the Box, so the ad draws on top of it, fixed at 400 by
            // 70 dp at the bottom center.
            NativeAdView(
                modifier = Modifier
                    .size( 400.dp, 70.dp )
                    .align( Alignment.BottomCenter )
            )

        }
    }

    @Composable
    private fun NativeAdView(modifier: Modifier = Modifier) {
        // Holds the loaded ad's View; while it is null, nothing is added to the layout.
        val (adView, setAdView) = remember { mutableStateOf<View?>(null) }

        // Loads the native ad once; a failed load clears the view, leaving the composition disposes the subscription
        DisposableEffect(Unit) {
            // The Unit key starts the load once, when NativeAdView enters composition, not on each
            // recomposition.
            val subscription = PremiumBridge.instance.loadNativeAd(
                requireContext(), LayoutResIds.nativeAd
            ).subscribe(
                { setAdView(it.adView.view) },
                { setAdView(null) }
            )

            onDispose {
                subscription.dispose()
            }
        }

        adView?.let { view ->
            AndroidView(
                factory = { _ -> view },
                modifier = modifier
            )
        }
    }
}
