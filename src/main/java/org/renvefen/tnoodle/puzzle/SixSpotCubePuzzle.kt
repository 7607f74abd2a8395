package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.svglite.Color

/**
 * Six Spot cube: faces U R F D L B, each with 3 pieces (0 the centre spot, 1 and 2 the corner
 * regions), as SixSpotCubeRenderer draws them. R, L, F and B turn the corners at (1, -1, -1),
 * (-1, -1, 1), (1, 1, 1) and (-1, 1, -1): a plain move turns 120 degrees clockwise seen from its
 * corner, carrying the three spots and the corner's stickers round, as the renderer animates it.
 */
class SixSpotCubePuzzle : StickerCyclePuzzle(6, 3) {

    override val moveCycles = linkedMapOf(
        "R" to arrayOf(intArrayOf(1, 0, 5, 0, 3, 0), intArrayOf(1, 2, 5, 2, 3, 2)),
        "L" to arrayOf(intArrayOf(2, 0, 3, 0, 4, 0), intArrayOf(2, 2, 3, 1, 4, 2)),
        "F" to arrayOf(intArrayOf(0, 0, 1, 0, 2, 0), intArrayOf(0, 2, 1, 1, 2, 1)),
        "B" to arrayOf(intArrayOf(0, 0, 4, 0, 5, 0), intArrayOf(0, 1, 4, 1, 5, 1)),
    )

    override fun getShortName(): String = "sixspot"

    override fun getLongName(): String = "Six Spot Cube"

    override fun getDefaultColorScheme(): HashMap<String, Color> = colorScheme("U", "R", "F", "D", "L", "B")

    override fun getSolvedState(): SixSpotCubeState = SixSpotCubeState()

    inner class SixSpotCubeState(image: Array<IntArray>) : StickerState(image) {
        constructor() : this(solvedImage())

        override fun create(image: Array<IntArray>): StickerState = SixSpotCubeState(image)
    }
}

/** Solves the 6 x 3 six-spot pattern the input screens hand over; null or "" when unsolvable. */
class SixSpotCubeSolver {
    fun solve(pattern: Array<IntArray>): String? = SixSpotCubePuzzle().SixSpotCubeState(pattern).solveIn(20)
}
