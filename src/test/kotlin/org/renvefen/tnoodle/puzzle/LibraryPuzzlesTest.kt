/*
 * Feeds tnoodle library puzzles sticker images taken from scrambled states and checks that the
 * rebuilt states solve. Most tests rebuild a state from the image with the puzzle's own
 * constructor and apply its solveIn result. The 4x4 test instead turns the state into facelets for
 * the threephase search. The ScrambledCubePuzzle test checks that solving heads for a target other
 * than the plain solved cube.
 */
package org.renvefen.tnoodle.puzzle

import org.junit.Assert.assertTrue
import org.junit.Test
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.FourByFourCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

/** Library puzzles fed sticker images, as the input screens feed them, through the access helpers. */
class LibraryPuzzlesTest {
    private fun assertSolves(state: PuzzleState, depth: Int) {
        val solution = state.solveIn(depth)
        assertTrue(solution.isNotEmpty())
        assertTrue(state.applyAlgorithm(solution).isSolved)
    }

    @Test
    fun skewbStateFromStickers() {
        val scrambled = SkewbPuzzle().solvedState.applyAlgorithm("R U' B L' R")
        // Skewb goes through the stickerImage() helper, while the cube and Pyraminx below read
        // their image property directly.
        assertSolves(SkewbPuzzle().SkewbState(scrambled.stickerImage()), 20)
    }

    @Test
    fun cubeAndPyraminxImages() {
        val cube = ThreeByThreeCubePuzzle().solvedState.applyAlgorithm("R U F' D2 L B") as CubePuzzle.CubeState
        assertSolves(ThreeByThreeCubePuzzle().CubeState(cube.image), 25)
        val pyra = PyraminxPuzzle().solvedState.applyAlgorithm("R U' L B l") as PyraminxPuzzle.PyraminxState
        assertSolves(PyraminxPuzzle().PyraminxState(pyra.image), 20)
    }

    @Test
    fun scrambledCubePuzzleSolvesTowardItsScramble() {
        // The state after "R U R' U'" is this puzzle's solved state, so the solution must reach
        // that target; it is compared with target.solvedState, not checked with isSolved.
        val target = ScrambledCubePuzzle("R U R' U'")
        val start = ThreeByThreeCubePuzzle().solvedState.applyAlgorithm("F2 D L") as CubePuzzle.CubeState
        val state = target.CubeState(start.image)
        assertTrue(state.applyAlgorithm(state.solveIn(25)) == target.solvedState)
    }

    @Test
    fun fourByFourFaceletsSolveWithThreephase() {
        val scrambled = FourByFourCubePuzzle().solvedState.applyAlgorithm("R Uw F' D2 Rw B L' U") as CubePuzzle.CubeState
        val facelets = FourByFourCubePuzzle().CubeState(scrambled.image).toFacelets()
        // With inverse_solution false, the returned moves solve the facelets; the test checks this
        // by applying them to the original scrambled state.
        val solution = cs.threephase.Search().apply { inverse_solution = false }.solution(facelets)
        assertTrue(scrambled.applyAlgorithm(solution).isSolved)
    }
}
