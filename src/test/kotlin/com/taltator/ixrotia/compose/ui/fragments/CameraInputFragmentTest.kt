package com.taltator.ixrotia.compose.ui.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.scan.PuzzleScanViewModel
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.home.HomeActivity
import java.io.File
import org.junit.After
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

/**
 * The camera input as the app opens it from the puzzle selection (destination cameraInputFragment with size and
 * puzzle), with the camera's frames made from a picture file. The screen is tall enough for the verify sheet to open
 * in full.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraInputFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var controller: ActivityController<HomeActivity>

    @Before
    fun camera() {
        val picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val file = folder.newFile("face.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("camera.image", file.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", back)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
    }

    @After
    fun close() {
        System.clearProperty("camera.image")
        controller.pause().stop().destroy()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val host get() = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    /** Opens the camera input for [puzzle] and gives the scan that its screen runs on the camera's frames. */
    private fun open(puzzle: String, size: Int = 1): PuzzleScanViewModel {
        host.navController.navigate(R.id.cameraInputFragment, bundleOf("size" to size, "puzzle" to puzzle))
        return scan()
    }

    /** Dashboard → Camera Input → [title] in the puzzle selection, as a user opens a camera screen. */
    private fun openFromDashboard(title: String): PuzzleScanViewModel {
        val tiles = controller.get().findViewById<RecyclerView>(R.id.dashboardRecycler)!!
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "Camera Input"
        rule.waitUntil(5_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(title).performClick()
        // A locked puzzle (as for a new user) opens the unlock sheet, whose rewarded ad unlocks and opens it once
        // the sheet has closed.
        val unlock = rule.onAllNodesWithText("Watch an ad to unlock this puzzle")
        if (unlock.fetchSemanticsNodes().isNotEmpty()) unlock[0].performClick().also { repeat(10) { idle(); rule.mainClock.advanceTimeBy(100) } }
        return scan()
    }

    private fun scan(): PuzzleScanViewModel {
        val fragment = await { host.childFragmentManager.primaryNavigationFragment as? CameraInputFragment }
        // The screen settles between the camera's frames (a few state changes each); one whose preview update
        // writes the state it reads would change it without end.
        var changes = 0
        val observer = Snapshot.registerApplyObserver { _, _ -> changes++ }
        repeat(20) { rule.mainClock.advanceTimeByFrame(); idle(); Thread.sleep(50) }
        observer.dispose()
        assertTrue("${host.navController.currentBackStackEntry?.arguments?.getString("puzzle")}: $changes state changes in a second", changes < 100)
        return ViewModelProvider(fragment)[PuzzleScanViewModel::class.java]
    }

    /** What [value] gives once the work on other threads (the camera's frames, the solver) has reached the screen. */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun eachPuzzlePicksItsCameraScreenWhoseScanReadsTheCameraPicture() {
        val cube = openFromDashboard("Pocket Cube\n2x2x2")
        // Opening asks for an interstitial; the ads stand-in has none.
        assertEquals(controller.get().getString(R.string.ad_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(2, 2), await { cube.gridResultFlow.value }.second.map { it.size })
        host.navController.popBackStack()
        val skewb = open("skewb")
        assertEquals(5, await { skewb.fivePieceFlow.value }.second.size)
        host.navController.popBackStack()
        val ivy = open("ivy_cube")
        assertEquals(3, await { ivy.circleFlow.value }.second.size)
        host.navController.popBackStack()
        val pyraminx = open("pyraminx")
        assertEquals(9, await { pyraminx.nineSquareFlow.value }.second.size)
        // The other screens scan through the face shapes; the face's sticker count tells which.
        val stickers = mapOf(
            "dino_cube_4_color" to 4, "six_spot_cube" to 3, "coin_tetrahedron" to 7, "pyraminx_duo" to 4,
            "duomo_pyraminx" to 7, "floppy_cube" to 3, "cuboid" to 8
        )
        for ((puzzle, count) in stickers) {
            host.navController.popBackStack()
            val scan = open(puzzle)
            assertEquals(puzzle, count, (await { scan.cubeResultFlow.value }.second as IntArray).size)
        }
    }

    /** Puts a picture of one cube face (colour values as the cube scan reads them) before the camera. */
    private fun show(face: Array<IntArray>) {
        val colours = intArrayOf(Color.RED, Color.WHITE, Color.GREEN, Color.rgb(255, 128, 0), Color.YELLOW, Color.BLUE)
        val cell = 300f / face.size
        val picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.BLACK)
            face.forEachIndexed { r, row ->
                row.forEachIndexed { c, v -> drawRect(50 + c * cell, 50 + r * cell, 50 + (c + 1) * cell, 50 + (r + 1) * cell, Paint().apply { color = colours[v] }) }
            }
        }
        val next = folder.newFile()
        next.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        next.renameTo(File(System.getProperty("camera.image")!!))
    }

    /** In the open verify sheet: picks [colour] and taps the sticker at [row], [col] of the 2x2 face. */
    private fun correct(colour: Int, row: Int, col: Int) {
        val title = rule.onNodeWithText("Verify the colours of this face").fetchSemanticsNode().boundsInRoot
        val buttons = rule.onNodeWithText("Correct").fetchSemanticsNode().boundsInRoot
        val swatches = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            .filter { it.top > title.bottom && it.bottom < buttons.top }.sortedBy { it.left }
        rule.onRoot().performTouchInput { click(swatches[colour].center) }
        // The face, 200 dp square, sits centred 20 dp below the title.
        rule.onRoot().performTouchInput {
            click(Offset(width / 2f + (col * 100 - 50).dp.toPx(), title.bottom + (20 + 50 + row * 100).dp.toPx()))
        }
    }

    @Test
    fun aCubeScannedFaceByFaceIsSolvedSavedAndShownInTheResults() {
        // A 2x2 one turn from solved; the screen scans its faces in the order U, L, F, R, B, D take in createFaceGrid.
        val state = CubePuzzle(2).solvedState.apply("R")
        val image = state.javaClass.getDeclaredField("image").apply { isAccessible = true }.get(state) as Array<Array<IntArray>>
        val scan = openFromDashboard("Pocket Cube\n2x2x2")
        intArrayOf(2, 0, 5, 3, 1, 4).forEachIndexed { step, face ->
            // The camera misreads the first face's bottom right sticker; the user corrects it in the verify sheet.
            val seen = if (step == 0) Array(2) { r -> IntArray(2) { c -> if (r + c == 2) (image[face][1][1] + 1) % 6 else image[face][r][c] } } else image[face]
            show(seen)
            await { scan.gridResultFlow.value?.second?.takeIf { it.contentDeepEquals(seen) } }
            rule.onNodeWithText("Edit colours").performClick()
            if (step == 0) correct(image[face][1][1], 1, 1)
            rule.onNodeWithText("Correct").performClick()
            rule.onNodeWithText("Reset colours").assertExists()
            if (step < 5) {
                rule.onNodeWithText("Next").performClick()
                Thread.sleep(2000)
                rule.waitForIdle()
            }
        }
        rule.onNodeWithText("Solve").performClick()
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.resultsFragment } }
        val results = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("R'", results.getString("solution"))
        assertEquals(image.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, results.getString("cube_state"))
    }

    @Test
    fun aScannedPyraminxThatCannotBeSolvedShowsTheError() {
        val scan = open("pyraminx")
        await { scan.nineSquareFlow.value }
        // The first face as scanned is confirmed in the verify sheet; the others stay unknown.
        rule.onNodeWithText("Verify").performClick()
        rule.onNodeWithText("Correct").performClick()
        rule.onNodeWithText("Rescan").assertExists()
        // Each Next turns the model a third of a turn (about 1.2 s); taps meanwhile are ignored, so a slow
        // machine may need one more tap before the last face offers Solve.
        repeat(8) {
            if (rule.onAllNodesWithText("Solve").fetchSemanticsNodes().isNotEmpty()) return@repeat
            rule.onNodeWithText("Next").performClick()
            Thread.sleep(1600)
            rule.waitForIdle()
        }
        rule.onNodeWithText("Solve").performClick()
        val error = controller.get().getString(R.string.error_message)
        await { ShadowToast.getTextOfLatestToast().takeIf { it == error } }
        assertEquals(R.id.cameraInputFragment, host.navController.currentDestination?.id)
    }
}
