package org.renvefen.tnoodle.puzzle

import app.geometry.GeometryUtils

/**
 * Solves a DuoMo Pyraminx entered as 4 faces x 7 stickers of colours 0..3. The user's colours need
 * not match the puzzle's face numbering, so each assignment of the four colours to the faces is
 * tried, as the Pyraminx Duo screens do, until one gives a solution.
 */
class DuoMoSolver {
    fun solve(faces: Array<IntArray>): String? {
        for (permutation in GeometryUtils.permutations(arrayListOf(0, 1, 2, 3))) {
            try {
                val mapped = Array(4) { f -> IntArray(7) { permutation[faces[f][it]] } }
                val solution = DuoMoPyraminxPuzzle().DuoMoPyraminxState(mapped).solveIn(MAX_DEPTH)
                if (!solution.isNullOrEmpty()) return solution
            } catch (e: Exception) {
                // this assignment leaves the stickers unsolvable; try the next one
            }
        }
        return null
    }

    private companion object {
        const val MAX_DEPTH = 14
    }
}
