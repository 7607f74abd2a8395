package org.renvefen.tnoodle.puzzle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

class AppPuzzlesTest {
    /** Solves a state built from stickers, as the screens build it, and checks the moves solve it. */
    private fun assertSolves(state: PuzzleState, depth: Int): String {
        val solution = state.solveIn(depth)
        assertNotEquals("", solution)
        assertTrue(state.applyAlgorithm(solution).isSolved)
        return solution
    }

    @Test
    fun pyraminxDuoSolvesEnteredStickers() {
        val scrambled = PyraminxDuoPuzzle().solvedState.applyAlgorithm("R U' B L") as PyraminxDuoPuzzle.PyraminxDuoState
        assertSolves(PyraminxDuoPuzzle().PyraminxDuoState(scrambled.getImage()), 6)
    }

    @Test
    fun duoMoPyraminxSolvesEnteredStickers() {
        val scrambled = DuoMoPyraminxPuzzle().solvedState.applyAlgorithm("L B' U R'") as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        assertSolves(DuoMoPyraminxPuzzle().DuoMoPyraminxState(scrambled.getImage()), 10)
    }

    @Test
    fun coinTetrahedronSolvesToItsOwnCentreColours() {
        // Faces coloured 3,2,1,0 instead of 0..3: the target follows the entered centres.
        val image = Array(4) { f -> IntArray(7) { 3 - f } }
        val scrambled = CoinTetrahedronPuzzle().CoinTetrahedronState(image).applyAlgorithm("R FC' U B'")
                as CoinTetrahedronPuzzle.CoinTetrahedronState
        val puzzle = CoinTetrahedronPuzzle()
        val state = puzzle.CoinTetrahedronState(scrambled.getImage())
        val solution = state.solveIn(20)
        val solved = state.applyAlgorithm(solution) as CoinTetrahedronPuzzle.CoinTetrahedronState
        assertTrue(solution.isNotEmpty())
        solved.getImage().forEachIndexed { f, face -> face.forEach { assertEquals(3 - f, it) } }
    }

    @Test(timeout = 60000)
    fun duoMoSolverTriesColourAssignments() {
        val scrambled = DuoMoPyraminxPuzzle().solvedState.applyAlgorithm("R U' B L U") as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        val colours = intArrayOf(2, 0, 3, 1)
        val faces = scrambled.getImage().map { f -> f.map { colours[it] }.toIntArray() }.toTypedArray()
        val solution = DuoMoSolver().solve(faces)!!
        val solved = DuoMoPyraminxPuzzle().DuoMoPyraminxState(faces).applyAlgorithm(solution)
                as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        solved.getImage().forEach { face -> assertTrue(face.all { it == face[0] }) }
    }
}
