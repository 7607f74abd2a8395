package com.taltator.ixrotia.ui

import androidx.fragment.app.Fragment
import com.taltator.android.library.ui.fragments.BaseFragment
import com.taltator.ixrotia.R
import navigation.FragmentNavigation
import premium.PremiumOffering

/**
 * Always returns false, whichever screen is handled.
 */
fun Fragment.navigateToScreen(to: Screen, premiumOfferingSource: String? = null): Boolean {
    when (to) {
        Screen.ManualInput -> FragmentNavigation.controllerOf(this)
            .navigate(R.id.manualInputFragment, null, BaseFragment.defaultNavOptions())
        Screen.Timer -> FragmentNavigation.controllerOf(this)
            .navigate(R.id.timerFragment, null, BaseFragment.defaultNavOptions())
        Screen.CameraInput -> FragmentNavigation.controllerOf(this)
            .navigate(R.id.cameraInputFragment, null, BaseFragment.defaultNavOptions())
        Screen.RemoveAds -> {
            // Launches only while the fragment is attached to an activity; otherwise the request
            // is silently dropped.
            activity?.let {
                PremiumOffering.launch(it, premiumOfferingSource)
            }
        }

        Screen.History -> {
            FragmentNavigation.controllerOf(this).navigateTo(R.id.historyFragment)
        }

        // These screens do nothing here. The when covers every Screen value, so adding a value
        // forces a new branch.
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
    return false
}
