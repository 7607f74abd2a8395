package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class ScrambleSolve(
    var puzzle: String,     // The puzzle type (e.g., "rubiks_cube")
    val solution: String,   // The solution moves string (e.g., "R U R'")
    val state: String,      // The resulting cube state string
    val input: String,      // How the scramble was input (manual or camera)
    val size: Int,          // The size of the puzzle (e.g., 3 for 3x3)
    var createdAt: Long = System.currentTimeMillis()
) {
    /**
     * Runs after the constructor, so a passed "cube" is replaced before any read.
     */
    init {
        // A generic "cube" is mapped to its specific puzzle name by size
        if (puzzle == "cube") {
            // Sizes outside 2 to 7 leave the value as "cube".
            puzzle = when (size) {
                2 -> "pocket_cube"
                3 -> "rubiks_cube"
                4 -> "rubiks_revenge"
                5 -> "professors_cube"
                6 -> "v_cube_6"
                7 -> "v_cube_7"
                else -> puzzle
            }
        }
    }
    // convert scramblesolve to analyticssolve
    fun toAnalyticsSolve(): AnalyticsSolve {
        // Passing createdAt through keeps the original timestamp instead of stamping a new one.
        return AnalyticsSolve(
            solution = this.solution,
            state = this.state,
            createdAt = this.createdAt
        )
    }

    // Constants for input type
    companion object {
        /**
         * Expected values for input; the constructor does not enforce them.
         */
        const val INPUT_TYPE_MANUAL = "manual"
        const val INPUT_TYPE_CAMERA = "camera"
    }


}
