/*
 * Shows the home screen: a recycler of six dashboard items and a navigation drawer. bindUi
 * installs the adapter with this fragment as its click listener. Each click routes by the item's
 * name string to a navigation action, passing an input_type argument for the shared input screen,
 * and then asks AppHelper for an interstitial ad. The drawer menu forwards each entry to an
 * AppHelper call, and onResume refreshes the premium-dependent menu entries. A back callback tied
 * to the view lifecycle closes the drawer or exits.
 */
package com.taltator.ixrotia.ui.dashboard

import adapters.BaseListAdapter

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat

import com.taltator.ixrotia.ActionIds
import com.taltator.ixrotia.ViewResources as Drawables
import com.taltator.ixrotia.LayoutResIds as Layouts
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StringResIds as Strings
import com.taltator.ixrotia.data.model.DashboardItem
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.Screen

import app.databinding.HomeDrawerBinding as FragmentDashboardBinding

import helpers.AppHelper

import org.kodein.di.generic.instance

import app.util.Coroutines as AppCoroutines
import app.util.hasBackCamera as isCameraAvailable
import app.util.showToastFromFragment as showToast
import com.taltator.ixrotia.ui.dashboard.DashboardItemAdapter as DashboardAdapter

class DashboardFragment : AppBaseFragment<FragmentDashboardBinding, DashboardViewModel>(
    ScreenConfig.Builder<DashboardViewModel>()
        .setLayoutResId(Layouts.fragmentDashboard)
        .setScreen(Screen.Dashboard)
        .setViewModelClass(DashboardViewModel::class.java)
        .build()
), BaseListAdapter.ItemClickListener {
    /**
     * Resolved from the Kodein container through the instance() delegate.
     */
    override val factory: DashboardViewModelFactory by instance()

    // Define a list of Dashboard Items for Recycler View
    private val dashboardItems = listOf(
        DashboardItem(
            CAMERA_INPUT,
            Drawables.cameraInput
        ),
        DashboardItem(
            MANUAL_INPUT,
            Drawables.manualInput
        ),
        DashboardItem(
            CUBE_TIMER,
            Drawables.cubeTimer
        ),
        DashboardItem(
            HEAD_TO_HEAD,
            Drawables.headToHead
        ),
        DashboardItem(
            TO_CUBE_STATE,
            Drawables.applyAlgorithm
        ),
        DashboardItem(
            PATTERNS,
            Drawables.learnPatterns
        )
    )

    /**
     * Casts the clicked item and dispatches on its name, compared as a plain string against the
     * companion constants; a name matching none falls into the empty else. Any exception, such as
     * a failed cast or a null navController hitting !!, is caught and printed, so the click simply
     * does not navigate.
     */
    private fun navigateToFunction(item: Any?) {
        try {
            val dashboardItem = (item as DashboardItem)
            when (dashboardItem.name) {
                SCRAMBLE_GENERATOR -> {
                    navController!!.navigate(
                        DashboardFragmentDirections.defaultAction()
                    )
                }

                // Four branches navigate to ActionIds.inputFragment and differ only in the
                // input_type string they pass; here it is the value shared with APPLY_ALGORITHM.
                TO_CUBE_STATE -> {
                    navController?.navigate(
                        ActionIds.inputFragment,
                        bundleOf(
                            "input_type" to TO_CUBE_STATE
                        )
                    )
                }

                // SETTINGS and PATTERN_SOLVER reach the same action and differ only in its boolean
                // argument, false here and true below.
                SETTINGS -> {
                    navController!!.navigate(
                        DashboardFragmentDirections.actionToPatternsV2(false, 2)
                    )
                }

                PATTERN_SOLVER -> {
                    navController!!.navigate(
                        DashboardFragmentDirections.actionToPatternsV2(true, 2)
                    )
                }

                HEAD_TO_HEAD -> {
                    navController!!.navigate(ActionIds.headToHeadFragment)
                }

                CUBE_TIMER -> {
                    navController!!.navigate(ActionIds.cubeTimerFragment)
                }

                MANUAL_INPUT -> {
                    navController?.navigate(
                        ActionIds.inputFragment,
                        bundleOf(
                            "input_type" to MANUAL_INPUT
                        )
                    )
                }

                CAMERA_INPUT -> {
                    // Navigates only when a back camera is present; otherwise it shows a toast and
                    // does nothing else.
                    if (isCameraAvailable(requireContext())) {
                        navController?.navigate(
                            ActionIds.inputFragment,
                            bundleOf(
                                "input_type" to CAMERA_INPUT
                            )
                        )
                    } else {
                        showToast(getString(Strings.cameraUnavailable))
                    }
                }

                PATTERNS -> {
                    navController?.navigate(
                        ActionIds.inputFragment,
                        bundleOf(
                            "input_type" to PATTERNS
                        )
                    )
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Navigation is requested before the ad call, and the ad call runs even when
     * navigateToFunction failed silently.
     */
    override fun onClickItem(item: Any?, position: Int) {
        navigateToFunction(item)
        AppHelper.showInterstitialAd(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Remove-ads is visible only for non-premium users, and the premium entry's title switches
        // between the two strings. Running this on each resume picks up a premium status that
        // changed while the fragment was paused.
        binding.navigationView.menu.findItem(ActionIds.removeAds)
            .isVisible = !AppHelper.isPremium()
        val premiumMenuTitle = if (AppHelper.isPremium()) {
            getString(Strings.premiumMember)
        } else {
            getString(Strings.getPremium)
        }
        binding.navigationView.menu.findItem(
            ActionIds.premium
        ).title = premiumMenuTitle
        // Logs a screen view on every resume, not only on the first display.
        AppHelper.logScreenView("main_screen")
    }

    override fun onSettingsChanged(settings: Settings) {
        // Only an animation speed of 0 triggers the reset, which runs through AppCoroutines.io
        // rather than inline.
        if (settings.animationSpeed == 0) {
            AppCoroutines.io {
                viewModel.resetAnimationSpeed()
            }
        }
    }

    override fun subscribeClickListeners() {
        // Back on the dashboard: an open drawer closes; else the rate dialog shows while its count
        // allows, and otherwise the app closes.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isDrawerOpen()) closeDrawer()
            else if (!AppHelper.onMainActivityBackPressed(requireActivity() as AppCompatActivity)) requireActivity().finish()
        }
        // The menu button only opens the drawer; closing is left to closeDrawer, the back callback
        // and item selection.
        binding.menuButton.setOnClickListener {
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        // The drawer closes before the chosen action runs, and ids not listed fall through with no
        // action.
        binding.navigationView.setNavigationItemSelectedListener {
            closeDrawer()
            when (it.itemId) {
                ActionIds.removeAds -> {
                    // activity?.let skips remove-ads when the fragment is detached, while the
                    // other entries call requireActivity and would throw instead.
                    activity?.let { fragmentActivity ->
                        AppHelper.showRemoveAds(fragmentActivity, "dashboard-remove-ads")
                    }
                }

                ActionIds.share -> {
                    AppHelper.shareApp(requireActivity())
                }

                ActionIds.feedback -> {
                    AppHelper.showFeedbackDialog(childFragmentManager)
                }

                ActionIds.rateApp -> {
                    AppHelper.rateApp(requireActivity())
                }

                ActionIds.privacyPolicy -> {
                    AppHelper.openPrivacyPolicy(requireActivity() as AppCompatActivity)
                }

                ActionIds.privacyOptions -> {
                    AppHelper.showPrivacyOptions(requireActivity() as AppCompatActivity)
                }

                ActionIds.premium -> {
                    AppHelper.openPremium(requireActivity())
                }
            }
            // Returning true marks the item as handled, so NavigationView shows it as selected.
            return@setNavigationItemSelectedListener true
        }
    }

    override fun bindUi(binding: FragmentDashboardBinding) {
        binding.setViewModel(viewModel)
        // Passing this makes onClickItem the handler for every item in the list.
        binding.dashboardRecycler.adapter = DashboardAdapter(dashboardItems, this)
        // The privacy options entry is shown only when AppHelper reports it is required; unlike
        // the premium entries, it is set once per view binding, not on each resume.
        binding.navigationView.menu.findItem(ActionIds.privacyOptions)
            .isVisible = AppHelper.isPrivacyOptionsRequired()
        setSharedAxisAnimationFromFragment()
    }

    companion object {
        const val APPLY_ALGORITHM = "Apply Algorithm"
        private const val TAG = "DashboardFragment"
        /**
         * The embedded newline is part of the name that navigateToFunction compares against.
         */
        private const val HEAD_TO_HEAD = "1 Vs 1\nTimer"
        private const val CUBE_TIMER = "Cube Timer"
        const val CAMERA_INPUT = "Camera Input"
        const val MANUAL_INPUT = "Manual Input"
        const val PATTERNS = "Learn Patterns"
        private const val PATTERN_SOLVER = "Pattern Solver"
        private const val SCRAMBLE_GENERATOR = "Scramble Generator"
        private const val SETTINGS = "Settings"
        /**
         * Same text as APPLY_ALGORITHM, so both constants match the same dashboard item.
         */
        private const val TO_CUBE_STATE = "Apply Algorithm"
    }
}
