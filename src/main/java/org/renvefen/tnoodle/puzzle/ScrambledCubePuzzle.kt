package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

class ScrambledCubePuzzle : ThreeByThreeCubePuzzle {
    private val scramble: String

    constructor(scramble: String) {
        this.scramble = scramble
    }

    /**
     * The scramble is applied to a fresh CubeState on every call, so each call returns a new
     * object in the scrambled position.
     */
    override fun getSolvedState(): CubePuzzle.CubeState {
        val cubeState = CubeState().applyAlgorithm(scramble) as CubePuzzle.CubeState
        return cubeState
    }

    /**
     * The library's 3x3 search always ends on the plain solved cube; the scramble then takes it on
     * to this puzzle's solved state.
     */
    override fun solveIn(ps: PuzzleState, n: Int): String? {
        if (ps == solvedState) return ""
        return super.solveIn(ps, n)?.let { "$it $scramble".trim() }
    }
}
