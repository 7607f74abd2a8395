/*
 * Checks that the app's own puzzles can be rebuilt from a bare sticker image and then solved. Each
 * test scrambles a solved state and copies its image into a new state from a fresh puzzle object,
 * often after recolouring it. It then solves that state with solveIn or a dedicated solver and
 * applies the moves to a state built from the same stickers. The private helpers share the final
 * checks: moves that reach isSolved, faces of one colour each, or a match with the solved state.
 * Timeouts bound the slower searches.
 */
package org.renvefen.tnoodle.puzzle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

class AppPuzzlesTest {
    /** Solves a state built from stickers, as the screens build it, and checks the moves solve it. */
    private fun assertSolves(state: PuzzleState, depth: Int): String {
        // The solution is applied back to the very state it came from, so both its parsing and its
        // result are checked; a non-empty result is required, so each scramble used must leave the
        // puzzle unsolved.
        val solution = state.solveIn(depth)
        assertNotEquals("", solution)
        assertTrue(state.applyAlgorithm(solution).isSolved)
        return solution
    }

    @Test
    fun pyraminxDuoSolvesEnteredStickers() {
        // The cast is needed only for getImage, which the generic PuzzleState does not offer.
        val scrambled = PyraminxDuoPuzzle().solvedState.applyAlgorithm("R U' B L") as PyraminxDuoPuzzle.PyraminxDuoState
        // Only the copied stickers reach the new puzzle object, and depth 6 leaves room above the
        // four-move scramble.
        assertSolves(PyraminxDuoPuzzle().PyraminxDuoState(scrambled.getImage()), 6)
    }

    @Test
    fun duoMoPyraminxSolvesEnteredStickers() {
        val scrambled = DuoMoPyraminxPuzzle().solvedState.applyAlgorithm("L B' U R'") as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        // Depth 10 here against a four-move scramble.
        assertSolves(DuoMoPyraminxPuzzle().DuoMoPyraminxState(scrambled.getImage()), 10)
    }

    @Test
    fun coinTetrahedronSolvesToItsOwnCentreColours() {
        // Faces coloured 3,2,1,0 instead of 0..3: the target follows the entered centres.
        val image = Array(4) { f -> IntArray(7) { 3 - f } }
        // Scrambling from this recoloured start gives a state whose solved form is not the default
        // colouring.
        val scrambled = CoinTetrahedronPuzzle().CoinTetrahedronState(image).applyAlgorithm("R FC' U B'")
                as CoinTetrahedronPuzzle.CoinTetrahedronState
        val puzzle = CoinTetrahedronPuzzle()
        val state = puzzle.CoinTetrahedronState(scrambled.getImage())
        val solution = state.solveIn(20)
        val solved = state.applyAlgorithm(solution) as CoinTetrahedronPuzzle.CoinTetrahedronState
        assertTrue(solution.isNotEmpty())
        // Every sticker on face f must end as 3 - f, which holds only if the solver aimed at the
        // entered centres.
        solved.getImage().forEachIndexed { f, face -> face.forEach { assertEquals(3 - f, it) } }
    }

    @Test(timeout = 60000)
    fun duoMoSolverTriesColourAssignments() {
        val scrambled = DuoMoPyraminxPuzzle().solvedState.applyAlgorithm("R U' B L U") as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        // A permutation: 0 becomes 2, 1 becomes 0, 2 becomes 3 and 3 becomes 1, so four distinct
        // colours remain but none sits in its default place.
        val colours = intArrayOf(2, 0, 3, 1)
        val faces = scrambled.getImage().map { f -> f.map { colours[it] }.toIntArray() }.toTypedArray()
        // The !! fails the test with a NullPointerException if solve finds nothing.
        val solution = DuoMoSolver().solve(faces)!!
        val solved = DuoMoPyraminxPuzzle().DuoMoPyraminxState(faces).applyAlgorithm(solution)
                as DuoMoPyraminxPuzzle.DuoMoPyraminxState
        // Only uniformity is checked, since with permuted colours no face has a fixed expected
        // value.
        solved.getImage().forEach { face -> assertTrue(face.all { it == face[0] }) }
    }

    /** Recolours a scrambled sticker image as a user's palette might (colour c becomes 5 - c). */
    private fun recoloured(state: PuzzleState): Array<IntArray> =
        (state as StickerCyclePuzzle.StickerState).getImage().map { f -> f.map { 5 - it }.toIntArray() }.toTypedArray()

    /**
     * Passes whatever colour each face has; a state that is not a StickerCyclePuzzle.StickerState
     * fails the cast.
     */
    private fun assertFacesUniform(state: PuzzleState) =
        (state as StickerCyclePuzzle.StickerState).getImage().forEach { face -> assertTrue(face.all { it == face[0] }) }

    @Test(timeout = 30000)
    fun ivyCubeSolverSolvesEnteredGrid() {
        // With colours 0..5, recoloured swaps 0 with 5, 1 with 4 and 2 with 3.
        val grid = recoloured(IvyCubePuzzle().solvedState.applyAlgorithm("R U' F L' U R'"))
        // The solver takes the raw grid, not a PuzzleState, so its moves are checked on a state
        // built from that same grid.
        val solution = IvyCubeSolver().solve(grid)!!
        assertNotEquals("", solution)
        assertFacesUniform(IvyCubePuzzle().IvyCubeState(grid).applyAlgorithm(solution))
    }

    @Test(timeout = 30000)
    fun sixSpotSolverSolvesEnteredPattern() {
        val pattern = recoloured(SixSpotCubePuzzle().solvedState.applyAlgorithm("R F' L B R' F"))
        val solution = SixSpotCubeSolver().solve(pattern)!!
        assertNotEquals("", solution)
        assertFacesUniform(SixSpotCubePuzzle().SixSpotCubeState(pattern).applyAlgorithm(solution))
    }

    @Test(timeout = 60000)
    fun dinoCubesSolveEnteredFaces() {
        val six = recoloured(DinoCubePuzzle().solvedState.applyAlgorithm("F UR' L B R'"))
        assertFacesUniform(DinoCubePuzzle().DinoCubeState(six).let { it.applyAlgorithm(it.solveIn(15)) })
        val four = recoloured(DinoCube4ColorPuzzle().solvedState.applyAlgorithm("UL R' B F"))
        val state = DinoCube4ColorPuzzle().DinoCubeState(four)
        val solved = state.applyAlgorithm(state.solveIn(15)) as StickerCyclePuzzle.StickerState
        // Uniform faces alone would not show the four-colour cube matches its solved form, so the
        // normalized values are compared instead.
        assertTrue(solved.normalized == DinoCube4ColorPuzzle().solvedState.normalized)
    }
}
