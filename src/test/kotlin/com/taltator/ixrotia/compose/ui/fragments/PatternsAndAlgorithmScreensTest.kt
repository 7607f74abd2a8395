/*
 * Launches the app's activity, navigates straight to the pattern list, the apply algorithm screen
 * or the view scramble screen, and checks what each one shows. The open helper sets up the
 * activity, records its NavController and runs the test's navigation block on it before draining
 * the looper. cubeView then finds the puzzle view in the window, and its renderer state is
 * compared with the state the puzzle library computes for the same algorithm. Only the
 * pattern-listing test reads the patterns resource directly, so it covers every entry, not just
 * the one the screen's first Solve button uses.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.parseJsonSafely
import app.util.readRawResource
import app.puzzle.PuzzleType
import com.taltator.ixrotia.R
import com.taltator.ixrotia.StyleResIds
import com.taltator.ixrotia.data.model.Patterns
import com.taltator.ixrotia.ui.dashboard.DashboardFragmentDirections
import com.taltator.ixrotia.ui.home.HomeActivity
import com.taltator.ixrotia.ui.timer.cubetimer.v2.CubeTimerFragmentDirections
import cubeview.CubeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle

/** Learn patterns, apply algorithm and view scramble, each reached from the launched app's navigation. */
@RunWith(RobolectricTestRunner::class)
class PatternsAndAlgorithmScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    private lateinit var nav: NavController

    /**
     * The navigation block runs on the NavController after setup, and the looper is drained after
     * it so that the target screen is built before any assertion.
     */
    private fun open(go: NavController.() -> Unit) {
        val activity = controller.setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        nav.go()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun cubeView(): CubeView {
        // Searches the view tree depth first and returns the first CubeView it meets, or null if
        // the tree has none.
        fun find(v: View): CubeView? = v as? CubeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The search starts at the window's decor view, and the !! fails the test when no CubeView
        // is shown.
        return find(controller.get().window.decorView)!!
    }

    @Test
    fun learnPatternsListsTheSizesPatterns() {
        open { navigate(DashboardFragmentDirections.actionToPatternsV2(false, 3)) }
        rule.onNodeWithText("Checkerboard").assertExists()
        // Halves must not be listed, so the list shows only the patterns for the size passed in
        // the navigation arguments.
        assertEquals(0, rule.onAllNodesWithText("Halves").fetchSemanticsNodes().size)
    }

    @Test
    fun everyListedPatternLeavesTheCubeUnsolved() {
        open {}
        val patterns = parseJsonSafely(readRawResource(controller.get(), StyleResIds.patterns), Patterns::class.java)!!
        for (pattern in patterns) {
            // The cube size is the part of the id before the first x; an id such as 3x3x3 gives 3.
            // An id without a number there makes toInt throw.
            val solved = CubePuzzle(pattern.id.substringBefore("x").toInt()).solvedState
            // The id is the failure message, so a pattern whose scramble leaves the cube solved is
            // named in the report.
            assertNotEquals(pattern.id, solved, solved.applyAlgorithm(pattern.scramble))
        }
    }

    @Test
    fun aPatternsSolveReachesTheResultsWithMovesThatReturnItToSolved() {
        open { navigate(DashboardFragmentDirections.actionToPatternsV2(true, 3)) }
        // Taps the first Solve in the list.
        rule.onAllNodesWithText("Solve")[0].performClick()
        rule.waitForIdle()
        assertEquals(R.id.resultsFragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("cube_pattern", args.getString("puzzle"))
        // The results receive the solved colouring, nine stickers per face with codes 0 to 5,
        // rather than the pattern's own colouring.
        assertEquals("0".repeat(9) + "1".repeat(9) + "2".repeat(9) + "3".repeat(9) + "4".repeat(9) + "5".repeat(9), args.getString("cube_state"))
        val solved = CubePuzzle(3).solvedState
        // The check assumes the first pattern's scramble is R2 L2 U2 D2 F2 B2: the solution must
        // undo exactly that.
        val pattern = solved.applyAlgorithm("R2 L2 U2 D2 F2 B2")
        assertEquals(solved, pattern.applyAlgorithm(args.getString("solution")))
    }

    private fun applyAndCheck(type: PuzzleType, algorithm: String) {
        open { navigate(R.id.applyAlgorithmFragment, bundleOf("id" to type.id)) }
        rule.onNode(hasSetTextAction()).performTextInput(algorithm)
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        // The renderer state must equal the solved state after the algorithm, computed by the same
        // PuzzleType, so the screen and the puzzle library agree move by move.
        assertEquals(type.getPuzzleState()!!.solvedState.applyAlgorithm(algorithm), cubeView().config.renderer.state)
    }

    @Test
    fun applyAlgorithmShowsTheCubeAfterTheAlgorithm() = applyAndCheck(PuzzleType.ThreeByThreeCubePuzzle, "R U R' U'")

    @Test
    fun applyAlgorithmShowsThePyraminxAfterTheAlgorithm() = applyAndCheck(PuzzleType.Pyraminx, "R U' l b")

    @Test
    fun aMalformedAlgorithmShowsTheError() {
        open { navigate(R.id.applyAlgorithmFragment, bundleOf("id" to PuzzleType.ThreeByThreeCubePuzzle.id)) }
        // The text holds a token the move parser must reject.
        rule.onNode(hasSetTextAction()).performTextInput("R Q2 x'")
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        assertEquals("Invalid algorithm", ShadowToast.getTextOfLatestToast())
        // After the rejected input the view still shows the solved cube, so nothing from the text
        // was applied.
        assertEquals(CubePuzzle(3).solvedState, cubeView().config.renderer.state)
    }

    @Test
    fun viewScrambleShowsTheTimersScramble() {
        open {
            // The timer screen is opened first, so that the view scramble action is taken from the
            // destination it belongs to.
            navigate(R.id.cubeTimerFragment)
            navigate(CubeTimerFragmentDirections.toViewScrambleFragment("3x3x3", "F R U R' U' F'"))
        }
        rule.onNodeWithText("F R U R' U' F'").assertExists()
        assertEquals(CubePuzzle(3).solvedState.applyAlgorithm("F R U R' U' F'"), cubeView().config.renderer.state)
        // The ads stand-in has no native ad: the slot stays empty.
        assertNull(controller.get().findViewById<View>(R.id.ad_title))
    }
}
