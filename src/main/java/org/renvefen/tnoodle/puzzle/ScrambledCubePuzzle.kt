package org.renvefen.tnoodle.puzzle

class ScrambledCubePuzzle : ScramblePuzzle {
    private val scramble: String

    constructor(scramble: String) {
        this.scramble = scramble
    }

    /**
     * The scramble is applied to a fresh CubeState on every call, so each call returns a new
     * object in the scrambled position.
     */
    override fun getSolvedState(): CubePuzzle.CubeState {
        val cubeState = CubeState().applyScramble(scramble) as CubePuzzle.CubeState
        return cubeState
    }
}
