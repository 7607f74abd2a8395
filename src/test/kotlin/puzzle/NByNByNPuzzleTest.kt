package puzzle

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NByNByNPuzzleTest {
    /**
     * Scrambles a cuboid, recolours it (top colour 1 instead of 0, as a user's palette may give),
     * and solves the stickers the way the manual input screen does.
     */
    private fun solveRecoloured(w: Int, b: Int, h: Int, scramble: String) {
        val recolour = intArrayOf(1, 0, 5, 4, 3, 2, 6)
        val scrambled = NByNByNPuzzle(w, b, h).solvedState.applyAlgorithm(scramble) as NByNByNPuzzle.NByNByNState
        val input = scrambled.image.map { f -> f.map { r -> r.map { recolour[it] }.toIntArray() }.toTypedArray() }.toTypedArray()
        val state = NByNByNPuzzle(w, b, h).NByNByNState(input)
        val solution = state.solveIn(20)
        assertFalse(solution.isNullOrBlank())
        val solved = state.applyAlgorithm(solution) as NByNByNPuzzle.NByNByNState
        solved.image.forEach { face -> assertTrue(face.all { row -> row.all { it == face[0][0] } }) }
    }

    @Test(timeout = 20000) fun floppy() = solveRecoloured(3, 3, 1, "R F L B R")
    @Test(timeout = 20000) fun domino() = solveRecoloured(3, 3, 2, "R U F D' L U2")
    @Test(timeout = 20000) fun tower() = solveRecoloured(2, 2, 3, "R U F D' L U2")
    @Test(timeout = 20000) fun cuboid2x2x4() = solveRecoloured(2, 2, 4, "R Uw F D' L")
}
