/*
 * Runs the OpenGL puzzle renderers under Robolectric, with RecordingGl standing in for a GPU. The
 * tests check five things: a finished turn updates each renderer's state, a new algorithm starts
 * cleanly after one stopped early, only turning stickers are drawn under the turn rotation,
 * Megaminx turns reach their angles, and whole-puzzle rotations last until undone. Turns and
 * rotations finish asynchronously and report through callbacks, so the tests wait on
 * CountDownLatches with time limits. runAlgorithm is called without a callback, so its result is
 * polled instead.
 */
package puzzle.render

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import org.robolectric.RobolectricTestRunner
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import puzzle.NByNByNPuzzle
import org.worldcubeassociation.tnoodle.puzzle.MegaminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PuzzleRendererTest {

    /**
     * Blocks until the turn's callback fires, failing with the turn's name after ten seconds.
     */
    private fun awaitTurn(renderer: PuzzleRenderer, turn: String) {
        val done = CountDownLatch(1)
        renderer.performTurn(turn) { done.countDown() }
        assertTrue("$turn did not finish", done.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun aFinishedTurnIsAppliedToTheStateOfEachRendererFamily() {
        // Each renderer is paired with the state its puzzle reaches after the same one move, so a
        // renderer whose finished turn left its state unchanged or wrong fails under its class
        // name.
        listOf(
            CubeRenderer(3) to CubePuzzle(3).solvedState.apply("R"),
            NByNByNRenderer(3, 3, 2) to NByNByNPuzzle(3, 3, 2).solvedState.apply("U"),
            PyraminxRenderer() to PyraminxPuzzle().solvedState.apply("R"),
            SkewbRenderer() to SkewbPuzzle().solvedState.apply("R"),
            MegaminxRenderer() to MegaminxPuzzle().solvedState.apply("R++"),
            PyraminxDuoRenderer() to PyraminxDuoPuzzle().solvedState.apply("R"),
            TetrahedronRenderer() to CoinTetrahedronPuzzle().solvedState.apply("R"),
            IvyCubeRenderer() to IvyCubePuzzle().solvedState.apply("R"),
            DinoCubeRenderer() to DinoCubePuzzle().solvedState.apply("R"),
            SixSpotCubeRenderer() to SixSpotCubePuzzle().solvedState.apply("R"),
        ).forEach { (renderer, expected) ->
            awaitTurn(renderer, if (renderer is MegaminxRenderer) "R++" else if (renderer is NByNByNRenderer) "U" else "R")
            assertEquals(renderer.javaClass.simpleName, expected, renderer.state)
        }
    }

    @Test
    fun anAlgorithmAfterOneThatStoppedAtAnUnknownMoveRunsFromItsFirstMove() {
        val renderer = CubeRenderer(3)
        val solved = CubePuzzle(3).solvedState
        // Polls every 20 ms for up to ten seconds, then asserts, so a state that never arrives
        // fails with both values shown.
        fun awaitState(expected: Any) {
            val end = System.currentTimeMillis() + 10_000
            while (renderer.state != expected && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals(expected, renderer.state)
        }
        // "Q" names no face, so the first run stops after R.
        renderer.runAlgorithm("R Q")
        // Only R is expected: the unknown Q ends the first run.
        awaitState(solved.apply("R"))
        Thread.sleep(200) // lets the first run reach its unknown move and stop
        renderer.runAlgorithm("U R")
        // R then U then R: the second run adds all of its own moves, from U on, after the first
        // run's R.
        awaitState(solved.apply("R").apply("U").apply("R"))
    }

    @Test
    fun duringATurnOnlyTheTurningStickersAreDrawnUnderTheTurnRotation() {
        // A 3x3 R turn moves the R face and three stickers on each of four neighbours; a skewb R
        // turn moves four stickers on three faces and one on the other three.
        listOf(CubeRenderer(3) to 21, SkewbRenderer() to 15).forEach { (renderer, moving) ->
            renderer.performTurn("R") {}
            // The turn is started but never awaited, so this single draw falls mid-turn;
            // cancelling the timer afterwards stops the animation.
            val rec = RecordingGl()
            renderer.draw(rec.gl)
            renderer.timer!!.cancel()
            // A cube R turn moves 9 + 4×3 = 21 stickers and a skewb R turn 3×4 + 3×1 = 15; the
            // skewb count is halved, so 15 stickers match 30 glDrawArrays calls.
            assertEquals(renderer.javaClass.simpleName, moving, rec.drawsAfterTurn() / (if (renderer is SkewbRenderer) 2 else 1))
        }
    }

    @Test
    fun megaminxTurnsRunTheirFifthsEachWay() {
        // Double turns go two fifths (144 degrees), face turns one fifth, a prime the other way.
        listOf(Triple("R++", 1f, 100f), Triple("R--", -1f, 100f), Triple("U", -1f, 50f), Triple("U'", 1f, 50f)).forEach { (turn, sign, least) ->
            val renderer = MegaminxRenderer()
            val done = CountDownLatch(1)
            renderer.performTurn(turn) { done.countDown() }
            var furthest = 0f
            // Draws each millisecond until the turn's callback fires, keeping the largest signed
            // angle from the last top-level glRotatef, which is the turn rotation.
            while (!done.await(1, TimeUnit.MILLISECONDS)) {
                val rec = RecordingGl()
                renderer.draw(rec.gl)
                rec.topLevelRotations().lastOrNull()?.let { furthest = maxOf(furthest, (it[0] as Float) * sign) }
            }
            assertTrue("$turn reached $furthest", furthest > least)
        }
    }

    @Test
    fun aRotationBetweenFacesStaysUntilUndoneAndUndoReportsBack() {
        val renderer = MegaminxRenderer()
        val rotated = CountDownLatch(1)
        // A 90° turn of the whole puzzle about Y, expected to appear later as glRotatef(90, 0, 1,
        // 0).
        renderer.rotate(Axis.Y, 90f) { rotated.countDown() }
        assertTrue(rotated.await(10, TimeUnit.SECONDS))
        var rec = RecordingGl().also { renderer.draw(it.gl) }
        // Whole-puzzle rotations are applied before anything is drawn.
        assertEquals(listOf<Any?>(90f, 0f, 1f, 0f), rec.calls.first { it.first == "glRotatef" }.second)

        val undone = CountDownLatch(1)
        renderer.rotateBack { undone.countDown() }
        assertTrue(undone.await(10, TimeUnit.SECONDS))
        rec = RecordingGl().also { renderer.draw(it.gl) }
        // After the undo, no glRotatef with those arguments appears anywhere in the frame.
        assertFalse(rec.calls.any { it == "glRotatef" to listOf<Any?>(90f, 0f, 1f, 0f) })

        // With nothing left to undo, undo does nothing and never calls back.
        val nothing = CountDownLatch(1)
        renderer.rotateBack { nothing.countDown() }
        assertFalse(nothing.await(300, TimeUnit.MILLISECONDS))
    }
}
