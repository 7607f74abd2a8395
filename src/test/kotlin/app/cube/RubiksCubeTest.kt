/*
 * For every CubeSize, generates a scramble, checks its length, adjacent face letters and validity,
 * applies it to a RubiksCube, and then undoes it move by move back to the solved state. A second
 * test checks that four quarter turns of several moves restore a 5x5x5. Letters are read from the
 * renderer's mesh only after controller.finishMove.
 */
package app.cube

import androidx.test.core.app.ApplicationProvider
import app.ixrotia.ui.ScrambleGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RubiksCubeTest {
    /**
     * Joins every face's letters row by row, in face order, into one string shaped like
     * CubeSize.solvedState.
     */
    private fun letters(cube: RubiksCube): String {
        val mesh = cube.view!!.renderer.getCubeMesh()
        return mesh.faces.joinToString("") { f -> (0 until mesh.size.x).joinToString("") { r -> (0 until mesh.size.x).map { c -> f.getLetter(r, c) }.joinToString("") } }
    }

    @Test
    fun generatedScramblesAreValidAndUndoToSolved() {
        CubeSize.entries.forEach { size ->
            val scramble = ScrambleGenerator.createScramble(size.displayText, size.defaultScrambleLength).name
            val moves = scramble.split(" ")
            assertEquals(size.defaultScrambleLength, moves.size)
            // Two consecutive moves never start with the same face letter.
            moves.zipWithNext().forEach { (a, b) -> assertNotEquals(a.first { it.isLetter() }, b.first { it.isLetter() }) }
            moves.forEach { assertTrue("$it on $size", Move.isValidFor(size, Move.fromNotation(it)!!)) }

            val cube = RubiksCube(ApplicationProvider.getApplicationContext(), initialState = scramble, cubeSize = size)
            assertNotEquals(size.solvedState, letters(cube))
            // Reversing the order and inverting each move through fromAnyNotation undoes the
            // scramble.
            moves.reversed().forEach { cube.applyMove(Move.fromAnyNotation(it)!!) }
            cube.controller.finishMove()
            assertEquals(size.solvedState, letters(cube))
        }
    }

    @Test
    fun fourQuarterTurnsRestoreTheCube() {
        val size = CubeSize.REGULAR_5X5X5
        val cube = RubiksCube(ApplicationProvider.getApplicationContext(), cubeSize = size, cubeState = size.solvedState)
        // Four quarter turns of R, 3Uw, Bw' or 4Dw bring every sticker back.
        listOf(Move.R, Move._3UW, Move.BW_PRIME, Move._4DW).forEach { move ->
            repeat(4) { cube.applyMove(move) }
            cube.controller.finishMove()
            assertEquals(move.notation, size.solvedState, letters(cube))
        }
    }
}
