package app.puzzle

import org.junit.Assert.assertTrue
import org.junit.Test

class PuzzleTypeTest {
    /** The timer scrambles each puzzle through its PuzzleType; every scramble must apply to the puzzle. */
    @Test(timeout = 120000)
    fun scramblesApplyToTheirPuzzles() {
        PuzzleType.entries.forEach { type ->
            val puzzle = type.getPuzzleState() ?: return@forEach
            val scramble = puzzle.generateScramble()
            assertTrue(type.id, scramble.isNotBlank())
            assertTrue(type.id, !puzzle.solvedState.applyAlgorithm(scramble).isSolved)
        }
    }
}
