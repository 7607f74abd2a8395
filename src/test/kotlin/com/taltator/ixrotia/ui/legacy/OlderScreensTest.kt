/*
 * Robolectric tests that launch HomeActivity, navigate its NavHostFragment to older destinations,
 * read each fragment's view binding by reflection, and drive the views with clicks and typed text.
 * They then check list contents, navigation and stored settings. The main looper is paused, so
 * every action is followed by idle() before anything is asserted. settle() also polls with real
 * sleeps, for work that leaves the main thread and posts back. Each test gets a fresh class
 * instance, so the controller and the launched flag belong to one test, and teardown uses the flag
 * to decide whether there is an activity to destroy.
 */
package com.taltator.ixrotia.ui.legacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cube.CubeSize
import app.databinding.CubeEditorBinding
import app.databinding.EditTextFormBinding
import app.ixrotia.ui.PremiumBridge
import com.telriro.premiumhelper.PremiumHelper
import java.time.Duration
import app.databinding.ListToolbarBinding
import app.databinding.ManualInputBinding
import app.databinding.SettingsFormBinding
import app.databinding.ToolbarListBinding
import app.databinding.ToolbarRecyclerBinding
import app.entity.SolveInput
import com.taltator.ixrotia.R
import com.taltator.ixrotia.compose.IxroTiaHomeActivity
import com.taltator.ixrotia.ui.home.HomeActivity
import com.taltator.ixrotia.ui.settings.SettingsFragment
import com.taltator.android.library.ui.fragments.BaseFragment
import data.repository.SettingsRepository
import data.repository.TimerRepository
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older screens nothing in the app opens, each opened by hand in HomeActivity as launched:
 * their own handlers do their jobs.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    /**
     * Only built here, not created: the activity exists once a test calls setup() on it.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * Set by every path that calls setup() on controller; the Compose home test builds its own
     * activity, so this stays false there.
     */
    private var launched = false
    /**
     * Looked up on each use from the application's Kodein container; tests pull repositories from
     * it to seed rows or read stored settings.
     */
    private val kodein get() = (RuntimeEnvironment.getApplication() as KodeinAware).kodein

    @After
    fun close() {
        // The lifecycle is only driven down for an activity that setup() created; the idle() after
        // it runs whatever the teardown posted.
        if (launched) controller.pause().stop().destroy()
        idle()
    }

    /**
     * Runs every task due now on the paused main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for work the screens hand to the IO dispatcher, then runs what it posts back. */
    private fun settle(done: () -> Boolean) {
        // Up to 100 tries with 20 ms real sleeps, about two seconds in all. It returns as soon as
        // done() holds and otherwise falls through without failing, leaving the assertion after
        // the call to report it.
        repeat(100) { idle(); if (done()) return; Thread.sleep(20) }
        // Runs anything posted back after the last check.
        idle()
    }

    /** Launches the app, opens [destination] through its NavController, and returns the screen. */
    private fun open(destination: Int, args: android.os.Bundle? = null): Fragment {
        // launched is set before any navigation, so close() still tears the activity down when a
        // later step throws.
        val activity = controller.setup().get().also { launched = true }
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        host.navController.navigate(destination, args)
        idle()
        // After navigating and idling, the host's child manager names the shown destination as its
        // primary navigation fragment; `!!` fails the test if there is none.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun <B> Fragment.binding(): B {
        // Reads BaseFragment's declared binding field by name; because the generic cast is
        // unchecked, a wrong B only fails with ClassCastException where the caller uses the
        // result.
        val field = BaseFragment::class.java.getDeclaredField("binding")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(this) as B
    }

    /**
     * A detached RecyclerView has no size, so no rows are bound; measuring unspecified and laying
     * out at 1080x1920 lets findViewHolderForAdapterPosition return holders for the rows that fit.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /**
     * Depth-first, in child order, the text of every TextView leaf, buttons included; other views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theScrambleGeneratorGeneratesTheAskedNumberOfScrambles() {
        val binding = open(R.id.scrambleGeneratorFragment).binding<ListToolbarBinding>()
        // The test uses nameField as the scramble count and searchField as the move count, so it
        // expects 3 rows, one of whose texts splits on spaces into 20 moves.
        binding.nameField.setText("3")
        binding.searchField.setText("20")
        binding.fab.performClick()
        idle()
        val list = binding.recyclerView.laidOut()
        assertEquals(3, list.adapter!!.itemCount)
        val row = texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(row.toString(), row.any { it.split(" ").size == 20 })
    }

    @Test
    fun scrambleToCubeStateShowsTheScrambledCube() {
        val binding = open(R.id.scrambleToCubeStateFragment).binding<EditTextFormBinding>()
        binding.inputField.setText("R U R' U'")
        // Lets anything the text change posted run before the button reads the input.
        idle()
        binding.actionButton.performClick()
        idle()
        assertEquals(1, binding.contentFrame.childCount)
    }

    @Test
    fun patternsListTheBundledPatterns() {
        val binding = open(R.id.patternsFragment).binding<ToolbarListBinding>()
        // The adapter only appears once the bundled patterns are loaded off the main thread and
        // posted back.
        settle { binding.listRecycler.adapter != null }
        assertTrue(binding.listRecycler.adapter!!.itemCount > 0)
    }

    @Test
    fun historyListsTheStoredInputSolves() {
        val timers = kodein.direct.instance<TimerRepository>()
        // The solve is stored on another thread and joined, so it exists before the history screen
        // first queries.
        thread { timers.addSolve(SolveInput(0, CubeSize.REGULAR_3X3X3.solvedState, "R U R'", "3x3x3", true, 1L)) }.join()
        val binding = open(R.id.historyFragment).binding<ToolbarRecyclerBinding>()
        settle { binding.recyclerView.adapter != null }
        val list = binding.recyclerView.laidOut()
        assertEquals(1, list.adapter!!.itemCount)
        // The row's texts in view order: the size label, then the scramble.
        assertEquals(listOf("3x3x3", "R U R'"), texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun theSolverListsTheMovesAndStepsThroughThem() {
        val args = bundleOf("solution" to "R U", "cube_state" to CubeSize.REGULAR_3X3X3.solvedState, "cube_size" to "3x3x3")
        val binding = open(R.id.solverFragment, args).binding<ManualInputBinding>()
        val list = binding.recyclerView.laidOut()
        // Rows 0 and 1 each show one move of the "R U" solution.
        assertEquals(listOf("R", "U"), (0..1).flatMap { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) })
        // Two clicks on buttonReset leave row 1, the second move, selected; the list is laid out
        // again so the rebound holders show it.
        binding.buttonReset.performClick()
        binding.buttonReset.performClick()
        idle()
        list.laidOut()
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }


    @Test
    fun manualInputSolvesTheFaceStateAndTheSolverShowsTheSolution() {
        // The faces (F, B reversed, R, L, U, D) of a cube turned by U: its solution is U'.
        val turnedByU = "RRRFFFFFF" + "BBBBBBLLL" + "BBBRRRRRR" + "FFFLLLLLL" + "UUUUUUUUU" + "DDDDDDDDD"
        val binding = open(R.id.manualInputFragment, bundleOf("cube_state" to turnedByU)).binding<CubeEditorBinding>()
        // Advances the paused clock 600 ms so delayed posts within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The billing flag is set to a paid purchase and subscriptions are refreshed before the
        // click; the test relies on this to reach the solver.
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        binding.toolbarInclude.solve.performClick()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The solve runs in the background and navigation follows, so this waits for the
        // destination to change.
        settle { host.navController.currentDestination?.id == R.id.solverFragment }
        assertEquals(R.id.solverFragment, host.navController.currentDestination?.id)
        val moves = host.childFragmentManager.primaryNavigationFragment!!.binding<ManualInputBinding>().recyclerView.laidOut()
        assertEquals(listOf("U'"), (0 until moves.adapter!!.itemCount).flatMap { texts(moves.findViewHolderForAdapterPosition(it)!!.itemView) })
    }
    @Test
    fun settingsStoreASwitchedOption() {
        val activity = controller.setup().get().also { launched = true }
        idle()
        val fragment = SettingsFragment()
        // Added straight into the content view, outside the nav graph; commitNow runs
        // synchronously, so the binding exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val binding = fragment.binding<SettingsFormBinding>()
        val repository = kodein.direct.instance<SettingsRepository>()
        // The test flips whatever value is stored, so it passes from either starting state.
        val before = runBlocking { repository.settings.first().isCubeTimerInstructionShow }
        // The switch's change listener stores the new value in the background, hence the settle()
        // on the repository's flow.
        binding.switchFive.isChecked = !before
        settle { runBlocking { repository.settings.first().isCubeTimerInstructionShow } != before }
        assertEquals(!before, runBlocking { repository.settings.first().isCubeTimerInstructionShow })
    }

    @Test
    fun settingsSizePickerPreselectsTheStoredSizeAndStoresThePickedOne() {
        val activity = controller.setup().get().also { launched = true }
        idle()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val repository = kodein.direct.instance<SettingsRepository>()
        val stored = runBlocking { repository.settings.first().defaultSize }
        fragment.binding<SettingsFormBinding>().titleSix.performClick()
        idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val spinner = sheet.findViewById<com.taltator.android.library.ui.customviews.SpinnerPicker>(R.id.spinner)!!
        assertEquals(stored, spinner.items[spinner.value])
        // Steps to the next item, wrapping: with 5 items, index 4 becomes 0, so the pick always
        // differs from the stored size.
        spinner.value = (spinner.value + 1) % spinner.items.size
        val picked = spinner.items[spinner.value]
        sheet.findViewById<View>(R.id.confirmButton)!!.performClick()
        settle { runBlocking { repository.settings.first().defaultSize } == picked }
        assertEquals(picked, runBlocking { repository.settings.first().defaultSize })
    }

    @Test
    fun theComposeHomeActivityShowsItsHomeScreen() {
        // A separate controller, not torn down by close() because launched stays false.
        val home = Robolectric.buildActivity(IxroTiaHomeActivity::class.java).setup().get()
        idle()
        val content = home.findViewById<ViewGroup>(android.R.id.content)!!
        assertEquals(1, content.childCount)
        // The class name is the failure message, so a wrong root view is named in the report.
        assertTrue(content.getChildAt(0).javaClass.name, content.getChildAt(0).javaClass.name.contains("ComposeView"))
    }
}
