/*
 * Maps a Screen to a navigation action from within a fragment. ManualInput, Timer and CameraInput
 * navigate with the options from BaseFragment.buildConfig(), and History navigates without
 * options. RemoveAds starts a purchase flow instead of navigating. Every other screen does
 * nothing.
 */
package com.taltator.ixrotia.ui

import androidx.fragment.app.Fragment
import com.taltator.android.library.ui.fragments.BaseFragment
import com.taltator.ixrotia.R
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.ixrotia.ui.PremiumBridge

fun Fragment.navigateToScreen(to: Screen, premiumOfferingSource: String? = null): Boolean {
    when (to) {
        Screen.ManualInput -> FragmentNavigation.findNavController(this)
            .navigate(R.id.manualInputFragment, null, BaseFragment.buildConfig())
        Screen.Timer -> FragmentNavigation.findNavController(this)
            .navigate(R.id.timerFragment, null, BaseFragment.buildConfig())
        Screen.CameraInput -> FragmentNavigation.findNavController(this)
            .navigate(R.id.cameraInputFragment, null, BaseFragment.buildConfig())
        Screen.RemoveAds -> {
            // activity is null when the fragment is detached, and then the purchase flow is
            // skipped without any signal.
            activity?.let {
                PremiumBridge.startPurchaseFlow(it, premiumOfferingSource)
            }
        }

        Screen.History -> {
            FragmentNavigation.findNavController(this).navigate(R.id.historyFragment)
        }

        // Each remaining screen has its own empty branch, so adding a Screen value forces this
        // when to be updated.
        Screen.Dashboard -> {}
        Screen.CubeTimer -> {}
        Screen.ViewScramble -> {}
        Screen.ViewSession -> {}
        Screen.Solver -> {}
        Screen.ScrambleGenerator -> {}
        Screen.ToCubeState -> {}
        Screen.Pattern -> {}
        Screen.Settings -> {}
        Screen.OneVsOneTimer -> {}
        Screen.Suggestion -> {}
        Screen.Update -> {}
    }
    // Every path returns false, so the result does not show whether navigation happened.
    return false
}
