/*
 * Drives the Manual Input flow of the launched app for a premium user, from the dashboard tile to
 * a puzzle's input screen and then to the results screen. Each painting test builds a scrambled
 * state with the puzzle library and turns its sticker image into the faces to enter. It taps the
 * palette and the cells face by face, then checks that the results screen gets the same state and
 * a solution that solves the scramble. The unsolvable cases instead expect the error toast,
 * staying on the input screen and, for the cube, no new stored solve. The helpers must run in
 * order: openManualInputList, then open, then painting and stepping.
 */
package com.taltator.ixrotia.compose.ui.fragments

import android.os.Bundle
import android.os.Looper
import app.brarizo.rearrangeGrid
import app.brarizo.remapFaces
import app.brarizo.reorderRows
import app.brarizo.rotateGrid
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
import androidx.test.core.app.ApplicationProvider
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.IxroTiaApplication
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.home.HomeActivity
import com.telriro.premiumhelper.PremiumHelper
import data.repository.TimerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.renvefen.tnoodle.puzzle.StickerCyclePuzzle
import org.renvefen.tnoodle.puzzle.image
import org.renvefen.tnoodle.puzzle.stickerImage
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import puzzle.NByNByNPuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import java.time.Duration

/** Dashboard → Manual Input → a puzzle → Solve, for a premium user (set by test code, so no tile is locked). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h1000dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualInputFragmentTest {
    /**
     * An empty rule: the activity is started by the Robolectric controller below, and the rule
     * only finds and drives the Compose nodes it shows.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Built once per test instance and set up only in openManualInputList, so each test launches
     * its own activity and close tears it down.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * Set in openManualInputList; any helper that reads it fails if that method has not run first.
     */
    private lateinit var nav: NavController

    @After
    fun close() {
        // The looper is drained after destroy so that work posted during teardown does not run
        // into the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Leaves the app on the puzzle list with every tile unlocked and with nav set.
     */
    private fun openManualInputList() {
        // The paid purchase and the refresh come before controller.setup, so they are already in
        // place when the activity and its screens are first built.
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The RecyclerView is measured and laid out by hand so that it has view holders; without a
        // layout pass findViewHolderForAdapterPosition finds none and the !! fails.
        val tiles = activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "Manual Input"
        nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        // Pyraminx Duo only marks that the Compose list has appeared, with a 5 second limit.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Pyraminx Duo").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The list scrolls, so the tile is brought into view before it is tapped. The method returns
     * only once the navigation has reached the manual input destination.
     */
    private fun open(title: String) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        rule.onNodeWithText(title).performClick()
        until { nav.currentDestination?.id == R.id.composeManualInputFragment }
    }

    // Solves run off the main thread and answer through the main looper: step it rather than wait for Compose to idle.
    private fun until(cond: () -> Boolean) {
        // At most 200 rounds. Each one sleeps 20 ms of real time, for the background solve, and
        // moves the main looper 100 ms. That makes about 4 s of real time and 20 s of looper time
        // before the final assert fails the test.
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
        // 2600 ms covers two turns of about 1.2 s each, the longest step named in the comment
        // above, so it is slept after every Next, whichever face it leads to.
        Thread.sleep(2600)
        rule.waitForIdle()
    }

    @Test
    fun everyTileOpensItsOwnManualInput() {
        openManualInputList()
        // A linked map keeps the tiles in list order. Titles with a newline must match the tile's
        // two-line text exactly, and the value is the puzzle argument the input screen must
        // receive.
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
            // The puzzle argument is read from the current back stack entry, which is the input
            // screen reached by open.
            assertEquals(puzzle, nav.currentBackStackEntry!!.arguments!!.getString("puzzle"))
            rule.onNodeWithText("Next").assertExists()
            // After popping back, the loop waits for a scrollable node, which is the list again,
            // before it opens the next title.
            nav.popBackStack()
            until { rule.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anUnsolvableStateGivesTheErrorToast() {
        openManualInputList()
        open("Pyraminx Duo")
        // No sticker is painted: stepping past three faces and tapping Solve leaves whatever
        // colouring the screen starts with, which the solver must reject.
        repeat(3) { next() }
        rule.onNodeWithText("Solve").performClick()
        until { ShadowToast.getTextOfLatestToast() == "These colours give no solvable puzzle: please check the stickers" }
        // The failed solve does not navigate, so the destination is still the input screen.
        assertEquals(R.id.composeManualInputFragment, nav.currentDestination?.id)
    }

    /** Opens [title], paints each face ([side] dp; a palette index per cell, tapped at [cell](step, i) from its top left), taps Solve. */
    private fun paintAndSolve(
        title: String, faces: List<IntArray>, side: Float = 200f, caption: String = "Pick a colour and tap the stickers",
        cell: (Int, Int) -> Offset,
    ): Bundle {
        // paint taps Solve last, and this wrapper then waits for the results destination. The
        // bundle it returns is that entry's arguments.
        paint(title, faces, side, caption, cell)
        until { nav.currentDestination?.id == R.id.resultsFragment }
        return nav.currentBackStackEntry!!.arguments!!
    }

    /**
     * The face position is worked out from the root bounds and the caption, not from a node of its
     * own. When side is 0, face0 is the centre of the face, so the cell offsets are measured from
     * the centre rather than from the top left.
     */
    private fun paint(title: String, faces: List<IntArray>, side: Float, caption: String, cell: (Int, Int) -> Offset) {
        openManualInputList()
        open(title)
        val root = rule.onAllNodes(isRoot())[0]
        val bounds = root.fetchSemanticsNode().boundsInRoot
        // This local caption shadows the parameter: from here on it holds the bounds of the node
        // whose text is the caption.
        val caption = rule.onNodeWithText(caption).fetchSemanticsNode().boundsInRoot
        // The face sits centred between the top of the lower part and the controls.
        val lowerTop = bounds.height * 0.75f / 1.75f
        // Vertically, the face is centred between lowerTop and 9 dp above the caption. With
        // lowerTop 428.6, caption.top 800 and side 200, its top left y is (428.6 + 800 - 9 - 200)
        // / 2, about 509.8.
        val face0 = Offset(bounds.width / 2 - side / 2, (lowerTop + caption.top - 9f - side) / 2)
        // Palette swatches are taken to be the clickable nodes below the caption that are narrower
        // than 60 dp. Sorting them left to right makes palette index k the k-th swatch, which is
        // what the values in faces refer to.
        val swatches = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > caption.bottom && it.boundsInRoot.width < 60f }
            .sortedBy { it.boundsInRoot.left }
        for ((step, face) in faces.withIndex()) {
            for (colour in swatches.indices) {
                // Cells are grouped by colour so that each swatch is tapped once per face and then
                // all of its cells follow; a colour the face does not use is skipped.
                val cells = face.indices.filter { face[it] == colour }
                if (cells.isEmpty()) continue
                val c = swatches[colour].boundsInRoot.center
                // Taps go through the root at absolute coordinates, because the swatch and the
                // face cells are reached by position, not as nodes of their own.
                root.performTouchInput { click(Offset(c.x, c.y)) }
                rule.waitForIdle()
                for (i in cells) root.performTouchInput { click(face0 + cell(step, i)) }
                rule.waitForIdle()
            }
            // Next is tapped between faces but not after the last one, where Solve follows.
            if (step < faces.lastIndex) next()
        }
        rule.onNodeWithText("Solve").performClick()
    }

    /** The faces to enter for a solver [image], given the screen's [remap] of entered faces (n cells each). */
    private fun entered(image: Array<IntArray>, n: Int, remap: (Array<IntArray>) -> Array<IntArray>): List<IntArray> {
        val faces = List(image.size) { IntArray(n) }
        remap(Array(image.size) { f -> IntArray(n) { f * n + it } }).forEachIndexed { f, codes ->
            codes.forEachIndexed { i, c -> faces[c / n][c % n] = image[f][i] }
        }
        return faces
    }

    private fun assertSolves(scrambled: PuzzleState, state: String, puzzle: String, args: Bundle) {
        // cube_state must equal the concatenated sticker image in the solver's face order, not in
        // the order the faces were entered.
        assertEquals(state, args.getString("cube_state"))
        assertEquals(puzzle, args.getString("puzzle"))
        val solution = args.getString("solution")!!
        assertTrue(solution.isNotBlank())
        // Applying the returned solution to the scramble must give a solved state, so a solution
        // that merely is not blank is not enough.
        assertTrue(scrambled.applyAlgorithm(solution).isSolved)
    }

    @Test
    fun aPaintedPocketCubeIsSolvedOnTheResultsScreen() {
        val scrambled = (CubePuzzle(2).solvedState.applyAlgorithm("R U F'") as CubePuzzle.CubeState)
        val image = scrambled.image
        // Faces are entered front, right, back, left, up, down (the scramble library's F, R, B, L, U, D).
        val faces = intArrayOf(2, 0, 5, 3, 1, 4).map { f -> IntArray(4) { image[f][it / 2][it % 2] } }
        // Each cell of the 200 dp face is 100 dp, and a tap lands at its centre: cell 3 is tapped
        // at (150, 150) from the face's top left.
        val args = paintAndSolve("Pocket Cube\n2x2x2", faces) { _, it -> Offset((it % 2) * 100f + 50f, (it / 2) * 100f + 50f) }
        assertSolves(scrambled, image.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, "cube", args)
    }

    @Test
    fun anUnsolvableCubeColouringGivesTheErrorToastAndStaysOnTheInput() {
        val image = CubePuzzle(3).solvedState.image
        // The two stickers of the up-front edge swapped (U is face 1, F face 2).
        image[1][2][1] = 2
        image[2][0][1] = 1
        val faces = intArrayOf(2, 0, 5, 3, 1, 4).map { f -> IntArray(9) { image[f][it / 3][it % 3] } }
        // The solve count is read before painting so that the end of the test can show the
        // rejected colouring added no solve.
        val timers: TimerRepository = ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct.instance()
        val stored = runBlocking(Dispatchers.IO) { timers.getAllSolves() }.size
        paint("Rubik's Cube\n3x3x3", faces, 200f, "Pick a colour and tap the stickers") { _, it ->
            Offset((it % 3) * 200f / 3 + 33f, (it / 3) * 200f / 3 + 33f)
        }
        until { ShadowToast.getTextOfLatestToast() == "These colours give no solvable puzzle: please check the stickers" }
        assertEquals(R.id.composeManualInputFragment, nav.currentDestination?.id)
        rule.onNodeWithText("Solve").assertExists()
        // The count is unchanged, so no solve was stored for the rejected colouring.
        assertEquals(stored, runBlocking(Dispatchers.IO) { timers.getAllSolves() }.size)
    }

    @Test
    fun aPaintedPyraminxIsSolvedOnTheResultsScreen() {
        val scrambled = PyraminxPuzzle().solvedState.applyAlgorithm("R U' L B l") as PyraminxPuzzle.PyraminxState
        val image = scrambled.image
        // Triangles in rows of 1, 3, 5: the centre of the i-th of row r.
        val h = 200f * 0.866f / 3
        val args = paintAndSolve("Pyraminx", entered(image, 9, ::remapFaces)) { _, n ->
            val r = if (n == 0) 0 else if (n < 4) 1 else 2
            val i = n - r * r
            // Triangle i of row r sits (i − r) thirds of 100 dp from the centre line. An even i is
            // tapped 2h/3 below the row top and an odd i h/3 below it, as the triangles alternate.
            // Example: n = 5 gives r = 2 and i = 1, so the tap is at about (66.7, 148.1).
            Offset(100f + (i - r) * 100f / 3, (200f - 3 * h) / 2 + r * h + if (i % 2 == 0) 2 * h / 3 else h / 3)
        }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "pyraminx", args)
    }

    @Test
    fun aPaintedSkewbIsSolvedOnTheResultsScreen() {
        val scrambled = SkewbPuzzle().solvedState.applyAlgorithm("R U' B L' R")
        // The Skewb state is read through the generic stickerImage helper, and the screen's order
        // is undone with rearrangeGrid.
        val image = scrambled.stickerImage<Array<IntArray>>()
        // Centre square, then the corners top left, top right, bottom left, bottom right.
        val cells = listOf(Offset(100f, 100f), Offset(30f, 30f), Offset(170f, 30f), Offset(30f, 170f), Offset(170f, 170f))
        val args = paintAndSolve("Skewb", entered(image, 5, ::rearrangeGrid)) { _, i -> cells[i] }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "skewb", args)
    }

    @Test
    fun aPaintedIvyCubeIsSolvedOnTheResultsScreen() {
        val scrambled = IvyCubePuzzle().solvedState.applyAlgorithm("R U' F L' U R'")
        val image = (scrambled as StickerCyclePuzzle.StickerState).getImage()
        // The lens in the middle, then the corner pieces, the face drawn turned by 180, 90 or 0 degrees.
        val args = paintAndSolve("Ivy Cube", entered(image, 3, ::rotateGrid)) { step, i ->
            val (a, b) = when (step) { 0 -> 180f to 180f; 2 -> 20f to 20f; else -> 180f to 20f }
            if (i == 0) Offset(100f, 100f) else if (i == 1) Offset(a, b) else Offset(200f - a, 200f - b)
        }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "ivy_cube", args)
    }

    @Test
    fun aPaintedDinoCubeIsSolvedOnTheResultsScreen() {
        val scrambled = DinoCubePuzzle().solvedState.applyAlgorithm("F UR' L B R'")
        val image = (scrambled as StickerCyclePuzzle.StickerState).getImage()
        // A 300 dp square cut along its diagonals: top, right, bottom, left.
        val cells = listOf(Offset(150f, 50f), Offset(250f, 150f), Offset(150f, 250f), Offset(50f, 150f))
        // The Dino Cube face is drawn at 300 dp rather than the 200 dp default.
        val args = paintAndSolve("Dino Cube\n6 Color", entered(image, 4, ::reorderRows), 300f) { _, i -> cells[i] }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "dino_cube", args)
    }

    @Test
    fun aPaintedSixSpotCubeIsSolvedOnTheResultsScreen() {
        val scrambled = SixSpotCubePuzzle().solvedState.applyAlgorithm("R F' L B R' F")
        val image = (scrambled as StickerCyclePuzzle.StickerState).getImage()
        // A 300 dp face: the spot, the upper right and the lower left part, turned a quarter left but on faces 0 and 2.
        val args = paintAndSolve("Six Spot Cube", entered(image, 3, ::reorderRows), 300f) { step, i ->
            val (a, b) = if (step == 0 || step == 2) 270f to 30f else 30f to 30f
            if (i == 0) Offset(150f, 150f) else if (i == 1) Offset(a, b) else Offset(300f - a, 300f - b)
        }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "six_spot_cube", args)
    }

    @Test
    fun aPaintedPyraminxDuoIsSolvedOnTheResultsScreen() {
        val scrambled = PyraminxDuoPuzzle().solvedState.applyAlgorithm("R U' B L") as PyraminxDuoPuzzle.PyraminxDuoState
        val image = scrambled.getImage()
        // The triangle face (300 x 260 dp, shown 2.25 times larger) from its centre: inner triangle, top, right, left.
        val cells = listOf(Offset(0f, 97f), Offset(0f, -112f), Offset(146f, 158f), Offset(-146f, 158f))
        // The Pyraminx Duo image is entered face by face as it is, with no remap. With side 0 the
        // cell offsets are measured from the face's centre on screen.
        val args = paintAndSolve("Pyraminx Duo", image.toList(), 0f) { _, i -> cells[i] }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "pyraminx_duo", args)
    }

    /** A point of the 300 x 260 triangle face, shown 2.25 times larger, from the face's centre on screen. */
    private fun triangle(p: Pair<Int, Int>) = (Offset(p.first.toFloat(), p.second.toFloat()) - Offset(150f, 130f)) * 2.25f

    @Test
    @Config(qualifiers = "w700dp-h1400dp-mdpi") // the whole enlarged triangle on screen
    fun aPaintedDuoMoPyraminxIsSolvedOnTheResultsScreen() {
        val scrambled = DuoMoPyraminxPuzzle().solvedState.applyAlgorithm("R U' B L") as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        val image = scrambled.getImage()
        // Inner triangle, the three lenses, the three corners.
        val cells = listOf(150 to 172, 108 to 149, 190 to 149, 149 to 219, 149 to 80, 229 to 218, 69 to 218)
        // Side 0 again, so triangle's centre-based offsets are added to face0 unchanged.
        val args = paintAndSolve("DuoMo Pyraminx", image.toList(), 0f) { _, i -> triangle(cells[i]) }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "duomo_pyraminx", args)
    }

    @Test
    @Config(qualifiers = "w700dp-h1400dp-mdpi")
    fun aPaintedCoinTetrahedronIsSolvedOnTheResultsScreen() {
        // FC is part of the scramble and must be a move this puzzle class accepts, or the state
        // cannot be built.
        val scrambled = CoinTetrahedronPuzzle().solvedState.applyAlgorithm("R U' FC L") as CoinTetrahedronPuzzle.CoinTetrahedronState
        val image = scrambled.getImage()
        // Centre piece, the rings about the top, right and left corner, then the caps on those corners.
        val cells = listOf(150 to 172, 150 to 115, 199 to 201, 99 to 201, 150 to 54, 251 to 231, 47 to 231)
        val args = paintAndSolve("Coin Tetrahedron", image.toList(), 0f) { _, i -> triangle(cells[i]) }
        assertSolves(scrambled, image.joinToString("") { it.joinToString("") }, "coin_tetrahedron", args)
    }

    @Test
    fun aPaintedCuboidIsSolvedOnTheResultsScreen() {
        val scrambled = NByNByNPuzzle(2, 2, 4).solvedState.applyAlgorithm("R U F Dw' B") as NByNByNPuzzle.NByNByNState
        val image = scrambled.image
        // Sides 2, 1, 5, 4 (2 x 4 cells of 75 dp), then the ends 0 and 3 (2 x 2 of 150 dp), row by row.
        val faces = intArrayOf(2, 1, 5, 4, 0, 3).map { f -> image[f].flatMap { it.toList() }.toIntArray() }
        // This screen shows a different caption, which paint uses to find the face position and
        // the swatches.
        val args = paintAndSolve("Cuboid\n2x2x4", faces, 0f, "Manual input") { step, i ->
            val (e, rows) = if (step < 4) 75f to 4 else 150f to 2
            // The offsets are from the face centre. On a side face (e = 75, 4 rows), cell 5 is at
            // ((1 − 0.5) × 75, (2 + 0.5 − 2) × 75) = (37.5, 37.5).
            Offset((i % 2 - 0.5f) * e, (i / 2 + 0.5f - rows / 2f) * e)
        }
        assertSolves(scrambled, image.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, "cuboid", args)
    }
}
