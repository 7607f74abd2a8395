package com.taltator.ixrotia.compose.ui.fragments

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.home.HomeActivity
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import java.time.Duration

/** Dashboard → Manual Input → a puzzle → Solve, for a premium user (set by test code, so no tile is locked). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h1000dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualInputFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    private lateinit var nav: NavController

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openManualInputList() {
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tiles = activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "Manual Input"
        nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Pyraminx Duo").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun open(title: String) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        rule.onNodeWithText(title).performClick()
        until { nav.currentDestination?.id == R.id.composeManualInputFragment }
    }

    // Solves run off the main thread and answer through the main looper: step it rather than wait for Compose to idle.
    private fun until(cond: () -> Boolean) {
        repeat(200) {
            if (cond()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(cond())
    }

    // Next turns the model to the next face (about 1.2 s, two turns before the fifth cube face).
    private fun next() {
        rule.onNodeWithText("Next").performClick()
        Thread.sleep(2600)
        rule.waitForIdle()
    }

    @Test
    fun everyTileOpensItsOwnManualInput() {
        openManualInputList()
        val puzzles = linkedMapOf(
            "Pyraminx" to "pyraminx", "Pyraminx Duo" to "pyraminx_duo", "Floppy Cube\n3x3x1" to "floppy_cube",
            "Skewb" to "skewb", "Ivy Cube" to "ivy_cube", "Rubik's Revenge\n4x4x4" to "cube",
            "Dino Cube\n6 Color" to "dino_cube", "Dino Cube\n4 Color" to "dino_cube_4_color",
            "Six Spot Cube" to "six_spot_cube", "Coin Tetrahedron" to "coin_tetrahedron",
            "DuoMo Pyraminx" to "duomo_pyraminx", "Tower Cube\n2x2x3" to "tower_cube",
            "Domino Cube\n3x3x2" to "domino_cube", "Cuboid\n2x2x4" to "cuboid",
        )
        for ((title, puzzle) in puzzles) {
            open(title)
            assertEquals(puzzle, nav.currentBackStackEntry!!.arguments!!.getString("puzzle"))
            rule.onNodeWithText("Next").assertExists()
            nav.popBackStack()
            until { rule.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anUnsolvableStateGivesTheErrorToast() {
        openManualInputList()
        open("Pyraminx Duo")
        repeat(3) { next() }
        rule.onNodeWithText("Solve").performClick()
        until { ShadowToast.getTextOfLatestToast() == "These colours give no solvable puzzle: please check the stickers" }
        assertEquals(R.id.composeManualInputFragment, nav.currentDestination?.id)
    }

    @Test
    fun aPaintedPocketCubeIsSolvedOnTheResultsScreen() {
        val scrambled = (CubePuzzle(2).solvedState.applyAlgorithm("R U F'") as CubePuzzle.CubeState)
        val image = CubePuzzle.CubeState::class.java.getDeclaredField("image").apply { isAccessible = true }
            .get(scrambled) as Array<Array<IntArray>>
        openManualInputList()
        open("Pocket Cube\n2x2x2")
        val root = rule.onAllNodes(isRoot())[0]
        val bounds = root.fetchSemanticsNode().boundsInRoot
        val caption = rule.onNodeWithText("Pick a colour and tap the stickers").fetchSemanticsNode().boundsInRoot
        // The face (200 dp, 2 x 2 cells) sits centred between the top of the lower part and the controls.
        val lowerTop = bounds.height * 0.75f / 1.75f
        val faceTop = (lowerTop + caption.top - 9f) / 2 - 100f
        val faceLeft = bounds.width / 2 - 100f
        val swatches = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > caption.bottom && it.boundsInRoot.width < 60f }
            .sortedBy { it.boundsInRoot.left }
        assertEquals(6, swatches.size)
        // Faces are entered front, right, back, left, up, down (the scramble library's F, R, B, L, U, D).
        for ((step, face) in intArrayOf(2, 0, 5, 3, 1, 4).withIndex()) {
            for (colour in 0 until 6) {
                val cells = (0 until 4).filter { image[face][it / 2][it % 2] == colour }
                if (cells.isEmpty()) continue
                val c = swatches[colour].boundsInRoot.center
                root.performTouchInput { click(Offset(c.x, c.y)) }
                rule.waitForIdle()
                for (cell in cells) {
                    root.performTouchInput { click(Offset(faceLeft + (cell % 2) * 100f + 50f, faceTop + (cell / 2) * 100f + 50f)) }
                }
                rule.waitForIdle()
            }
            if (step < 5) next()
        }
        rule.onNodeWithText("Solve").performClick()
        until { nav.currentDestination?.id == R.id.resultsFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(image.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, args.getString("cube_state"))
        assertEquals("cube", args.getString("puzzle"))
        val solution = args.getString("solution")!!
        assertTrue(solution.isNotBlank())
        assertTrue(scrambled.applyAlgorithm(solution).isSolved)
    }
}
