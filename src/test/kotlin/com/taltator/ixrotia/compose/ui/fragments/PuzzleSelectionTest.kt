/*
 * Opens the puzzle list through the Manual Input dashboard tile as a user without premium, so
 * every tile shows its unlock button. One test unlocks two puzzles in a row through the rewarded
 * ad sheet and checks that each puzzle opens and that its flag is stored in the puzzle status
 * DataStore. The other test takes the purchase option and checks that it opens a dialog but
 * unlocks nothing. The until helper moves both the main looper and the Compose clock, and stored
 * reads the DataStore's current value.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.home.HomeActivity
import data.repository.PuzzleStatusDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Dashboard → Manual Input → the puzzle list, as a new user (not premium, nothing unlocked) sees it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PuzzleSelectionTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Set up only in openManualInputList; close tears the activity down after every test.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openManualInputList(): NavController {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The RecyclerView is measured and laid out by hand so that it has a view holder at
        // position 1 to tap.
        val tiles = activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "Manual Input"
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Pyraminx Duo").fetchSemanticsNodes().isNotEmpty() }
        // The NavController is taken after the list has appeared and is returned, because this
        // class keeps no field for it.
        return (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
    }

    // The ad and the stored status answer through the main looper: step it and Compose's clock (the sheet closes
    // before a puzzle opens) rather than wait for Compose to idle.
    private fun until(cond: () -> Boolean) {
        // At most 100 rounds, each moving the looper and the Compose main clock by 100 ms, which
        // is 10 s of looper and clock time with no real sleep. The final assert fails the test if
        // the condition never held.
        repeat(100) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeBy(100)
        }
        assertTrue(cond())
    }

    private fun stored() = runBlocking(Dispatchers.IO) {
        // Reads the DataStore's first value on the IO dispatcher, so each call sees what is stored
        // at that moment.
        ApplicationProvider.getApplicationContext<Context>().PuzzleStatusDataStore.data.first()
    }

    @Test
    fun rewardedAdsUnlockStoreAndOpenTwoPuzzlesInARow() {
        val nav = openManualInputList()
        assertEquals(R.id.inputFragment, nav.currentDestination?.id)
        // Every tile is locked: each shows the unlock button.
        val locks = rule.onAllNodesWithText("Watch an ad")
        // More than three unlock buttons shows that several tiles are locked, not just one.
        assertTrue(locks.fetchSemanticsNodes().size > 3)
        locks[1].performClick() // Pyraminx, then Pyraminx Duo
        rule.onNodeWithText("Watch an ad to unlock this puzzle").performClick()
        until { nav.currentDestination?.id == R.id.composeManualInputFragment }
        assertEquals("pyraminx_duo", nav.currentBackStackEntry!!.arguments!!.getString("puzzle"))
        rule.onNodeWithText("Next").assertExists()
        // The unlock flag is stored after the screen opens, so it is polled rather than checked
        // once.
        until { stored().pyraminxDuoUnlocked }
        // Only the chosen puzzle is unlocked: Pyraminx keeps its lock.
        assertFalse(stored().pyraminxUnlocked)

        // Back on the list the sheet is closed, and the next locked tile opens its own sheet at the first tap.
        nav.popBackStack()
        until { nav.currentDestination?.id == R.id.inputFragment }
        // The sheet from the first unlock must not still be shown when the list comes back.
        rule.onNodeWithText("Watch an ad to unlock this puzzle").assertIsNotDisplayed()
        // Index 0 is now Pyraminx, because Pyraminx Duo no longer shows an unlock button.
        rule.onAllNodesWithText("Watch an ad")[0].performClick() // Pyraminx
        rule.onNodeWithText("Watch an ad to unlock this puzzle").assertIsDisplayed().performClick()
        until { nav.currentDestination?.id == R.id.composeManualInputFragment }
        assertEquals("pyraminx", nav.currentBackStackEntry!!.arguments!!.getString("puzzle"))
        until { stored().pyraminxUnlocked }
    }

    @Test
    fun thePurchaseOptionOpensThePurchaseFlowAndStaysLocked() {
        val nav = openManualInputList()
        rule.onAllNodesWithText("Watch an ad")[0].performClick()
        rule.onNodeWithText("Go premium: every puzzle, no ads").performClick()
        rule.waitForIdle()
        // The purchase option only has to open an alert dialog; the test then checks that nothing
        // was bought or unlocked.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(PremiumBridge.isPremium())
        assertEquals(R.id.inputFragment, nav.currentDestination?.id)
        assertFalse(stored().pyraminxUnlocked)
    }
}
