/*
 * Launches the app through HomeActivity and checks the dashboard, the drawer, the back handling
 * and the purchase and rating dialogs. A few helpers are shared by the tests: launch, tap and back
 * each drain the main looper after they act, tiles lays out the dashboard list by hand so that its
 * view holders exist, and settle steps the drawer animation. Premium state is read through
 * PremiumBridge. Purchase attempts are checked by the alert dialog they open, and the rating
 * dialog by counting RateDialogFragment instances.
 */
package com.taltator.ixrotia.ui.home

import android.os.Looper
import app.entity.SectionEntity
import app.entity.User
import data.repository.SettingsRepository
import data.repository.TimerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.shadows.ShadowDialog
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ixrotia.ui.PremiumBridge
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.PlainMessageDialogFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.view.Gravity
import android.view.WindowInsets
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.taltator.ixrotia.IxroTiaApplication
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.ui.timer.cubetimer.v2.CubeTimerFragment
import com.taltator.ixrotia.ui.timer.onevsonetimer.OneVsOneTimerFragment
import com.telriro.premiumhelper.ui.rate.RateDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The app as launched: the manifest's Application, HomeActivity, the dashboard as start screen. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)

    /**
     * Every test calls this once; the looper is drained so that the start destination and its view
     * are in place before they are read.
     */
    private fun launch(): HomeActivity {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun navController(activity: HomeActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

    private fun tiles(activity: HomeActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!
        list.measure(0, 0)
        // The list is laid out at 1080 × 1920 px. Without a layout pass the RecyclerView has no
        // view holders, and the !! on findViewHolderForAdapterPosition fails.
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theDashboardShowsItsSixTiles() {
        val activity = launch()
        assertTrue(RuntimeEnvironment.getApplication() is IxroTiaApplication)
        assertEquals(R.id.dashboardFragment, navController(activity).currentDestination?.id)
        val list = tiles(activity)
        assertEquals(6, list.adapter!!.itemCount)
        // The visible texts of each tile are gathered in adapter order, so a tile with two lines
        // gives a single string with a newline in it.
        val names = (0 until 6).flatMap { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(
            listOf("Camera Input", "Manual Input", "Cube Timer", "1 Vs 1\nTimer", "Apply Algorithm", "Learn Patterns"),
            names
        )
    }

    @Test
    fun theCameraTileWithoutACameraShowsItsToast() {
        val activity = launch()
        tiles(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No camera is added in this test, so the camera tile shows the toast and stays on the
        // dashboard.
        assertEquals("No camera available on this device", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.dashboardFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun theDrawerOpensAndAnItemDoesItsJob() {
        val activity = launch()
        val drawer = activity.findViewById<NavigationView>(R.id.navigationView)!!.parent as DrawerLayout
        // The menu button opens the drawer, and settle lets the slide finish before isDrawerOpen
        // is checked.
        activity.findViewById<android.view.View>(R.id.menuButton)!!.performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        val menu = activity.findViewById<NavigationView>(R.id.navigationView)!!.menu
        menu.performIdentifierAction(R.id.share, 0)
        settle(drawer)
        // The share item is checked by the activity it starts, which must be a chooser, and by the
        // drawer having closed.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, started.action)
        assertTrue(!drawer.isDrawerOpen(Gravity.START))
    }

    private fun tap(activity: HomeActivity, position: Int) {
        tiles(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun back(activity: HomeActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun barsShown(activity: HomeActivity) =
        activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars() != 0

    @Test
    fun theTimerTilesOpenTheTimersAndBackRestoresTheWindow() {
        val activity = launch()
        tap(activity, 2)
        assertEquals(R.id.cubeTimerFragment, navController(activity).currentDestination?.id)
        // The fragment shown is checked as well as the destination, so the right screen class is
        // at the top of the NavHost.
        assertTrue(currentFragment(activity) is CubeTimerFragment)
        back(activity)
        assertEquals(R.id.dashboardFragment, navController(activity).currentDestination?.id)

        // The 1 vs 1 timer is full screen; back on the dashboard the system bars come back.
        tap(activity, 3)
        assertEquals(R.id.headToHeadFragment, navController(activity).currentDestination?.id)
        assertTrue(currentFragment(activity) is OneVsOneTimerFragment)
        // The 1 vs 1 timer hides the system bars; going back must ask for them again.
        assertFalse(barsShown(activity))
        back(activity)
        assertEquals(R.id.dashboardFragment, navController(activity).currentDestination?.id)
        assertTrue(barsShown(activity))
    }

    @Test
    fun creatingAOneVsOneSectionOpensThePurchaseFlowForNonPremium() {
        val kodein = RuntimeEnvironment.getApplication().let { it as IxroTiaApplication }.kodein.direct
        val timers: TimerRepository = kodein.instance()
        runBlocking(Dispatchers.IO) {
            // The section, its two users and the selected section are written before launch, so
            // the 1 vs 1 screen opens on this section.
            val section = timers.insertSection(SectionEntity(isTimerSection = false, size = "3x3x3", createdAt = 1, name = "Duel")).toInt()
            listOf("Ann", "Bob").forEach { timers.insertUser(User(sectionId = section, name = it, createdAt = 1)) }
            kodein.instance<SettingsRepository>().setSelectedOneToOneTimerSection(section)
        }
        val activity = launch()
        tap(activity, 3)
        val timer = currentFragment(activity) as OneVsOneTimerFragment
        // The section's players load in the background, so the test polls up to 100 times, 50 ms
        // apart, until the name Ann is shown.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("Ann" in texts(timer.requireView())) break
            Thread.sleep(50)
        }
        // The screen's menu: View Session opens the section sheet.
        timer.requireView().findViewById<android.view.View>(ResourceIds.backButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The dialog's list is not laid out, so each row is created and bound by hand and the one
        // whose text holds View Session is clicked.
        val items = menu.adapter!!
        (0 until items.itemCount).map { position ->
            items.createViewHolder(menu, items.getItemViewType(position)).also { items.bindViewHolder(it, position) }.itemView
        }.first { "View Session" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.createSectionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Creating a section opens the purchase dialog, whose message must report no purchase, and
        // the user stays non-premium.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("Not purchased"))
        assertFalse(PremiumBridge.isPremium)
    }

    @Test
    fun backOnTheDashboardShowsTheRateDialogWhileItsCountAllowsThenCloses() {
        val activity = launch()
        val drawer = activity.findViewById<NavigationView>(R.id.navigationView)!!.parent as DrawerLayout
        // The drawer is opened first, so the first back must only close it and show no rating
        // dialog.
        drawer.openDrawer(Gravity.START)
        settle(drawer)
        back(activity)
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertTrue(activity.supportFragmentManager.fragments.none { it is RateDialogFragment })

        // The remote maximum defaults to 2: two backs ask for a rating, the third closes the app.
        repeat(2) {
            back(activity)
            assertFalse(activity.isFinishing)
        }
        // Each of the two backs adds its own RateDialogFragment, so exactly two are counted.
        assertEquals(2, activity.supportFragmentManager.fragments.count { it is RateDialogFragment })
        back(activity)
        // The third back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theInputTilesOpenThePuzzleSelectionWithTheirInputType() {
        val activity = launch()
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // A back-facing camera is added so that the camera tile navigates instead of showing the
        // no-camera toast.
        shadowOf(activity.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // The puzzle selection screen has its own test (PuzzleSelectionTest): here a plain fragment takes
        // its place, and the route and its argument are what is checked.
        navHost(activity).childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".PuzzlesSelectionScreenFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        mapOf(0 to "Camera Input", 1 to "Manual Input", 4 to "Apply Algorithm", 5 to "Learn Patterns")
            .forEach { (position, inputType) ->
                tap(activity, position)
                val entry = navController(activity).currentBackStackEntry!!
                assertEquals(R.id.inputFragment, entry.destination.id)
                // The input_type argument must be the tile's own label. Positions 2 and 3 are left
                // out because they open the timers.
                assertEquals(inputType, entry.arguments?.getString("input_type"))
                // Popping back returns to the dashboard before the next tile is tapped.
                navController(activity).popBackStack()
                shadowOf(Looper.getMainLooper()).idle()
            }
    }

    @Test
    fun theDrawerItemsDoTheirJobsAndFollowThePremiumStatus() {
        val activity = launch()
        val menu = activity.findViewById<NavigationView>(R.id.navigationView)!!.menu
        assertTrue(menu.findItem(R.id.removeAds).isVisible)
        assertEquals("Get Premium", menu.findItem(R.id.premium).title)
        assertFalse(menu.findItem(R.id.privacyOptions).isVisible)

        // Remove ads and premium open the purchase flow, which stays unpaid.
        for (item in listOf(R.id.removeAds, R.id.premium)) {
            menu.performIdentifierAction(item, 0)
            shadowOf(Looper.getMainLooper()).idle()
            // The latest alert dialog is the purchase flow just opened. It is dismissed before the
            // next item so that the next dialog is the newest one.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            assertTrue(shadowOf(dialog).message.contains("Not purchased"))
            dialog.dismiss()
            PremiumBridge.refreshSubscriptions()
            assertFalse(PremiumBridge.isPremium)
        }
        // Dialogs can be added by the activity or by the dashboard fragment, so both fragment
        // managers are searched on each call.
        val dialogs = { activity.supportFragmentManager.fragments + dashboard(activity).childFragmentManager.fragments }
        for (item in listOf(R.id.feedback, R.id.rateApp, R.id.privacyPolicy, R.id.privacyOptions)) {
            // All four actions run before one drain of the looper, so their dialogs are all
            // present together when they are checked.
            menu.performIdentifierAction(item, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Feedback and privacy policy show message dialogs identified by their tags, and rate app
        // adds one RateDialogFragment. Privacy options adds no dialog checked here.
        assertEquals(setOf("Feedback", "Privacy policy"), dialogs().filterIsInstance<PlainMessageDialogFragment>().map { it.tag }.toSet())
        assertEquals(1, dialogs().count { it is RateDialogFragment })

        // A paid purchase (set by test code alone) hides remove ads and names the member.
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        // Pause and resume make the activity refresh the drawer menu from the new premium state.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(menu.findItem(R.id.removeAds).isVisible)
        // With the purchase in place, remove ads is hidden and the premium item's title changes.
        assertEquals("Premium Member", menu.findItem(R.id.premium).title)
    }

    private fun navHost(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    /**
     * The dashboard is the NavHost's primary navigation fragment while it is the current
     * destination.
     */
    private fun dashboard(activity: HomeActivity) =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!

    private fun currentFragment(activity: HomeActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    // The drawer slides in its draw passes, which Robolectric does not run: step them by hand.
    private fun settle(drawer: DrawerLayout) = repeat(60) {
        // Each of the 60 steps moves the looper 16 ms, about 960 ms in all, and lets the drawer
        // compute its next scroll position.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        drawer.computeScroll()
    }

    /**
     * Collects the text of every TextView under the view, depth first, in child order.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
