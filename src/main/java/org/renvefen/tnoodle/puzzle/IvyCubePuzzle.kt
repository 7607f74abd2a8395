package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.svglite.Color

/**
 * Ivy cube: 6 faces x 3 pieces (0 the middle petal, 1 and 2 the corner stickers), in the face and
 * piece order IvyCubeRenderer draws. R and L turn the corners at (1, 1, -1) and (-1, 1, 1); U and
 * F turn the rest of the cube about the corners (-1, 1, -1) and (1, 1, 1). A plain move turns 120
 * degrees clockwise seen from its corner, as the renderer animates it.
 */
class IvyCubePuzzle : StickerCyclePuzzle(6, 3) {

    override val moveCycles = linkedMapOf(
        "R" to arrayOf(intArrayOf(1, 0, 0, 0, 4, 0), intArrayOf(1, 1, 0, 1, 4, 1)),
        "L" to arrayOf(intArrayOf(2, 0, 5, 0, 0, 0), intArrayOf(2, 2, 5, 1, 0, 2)),
        "U" to arrayOf(intArrayOf(2, 2, 3, 2, 1, 1), intArrayOf(5, 0, 4, 0, 0, 0), intArrayOf(5, 1, 4, 2, 0, 1), intArrayOf(5, 2, 4, 1, 0, 2)),
        "F" to arrayOf(intArrayOf(2, 0, 0, 0, 1, 0), intArrayOf(2, 1, 0, 2, 1, 1), intArrayOf(2, 2, 0, 1, 1, 2), intArrayOf(5, 1, 4, 1, 3, 1)),
    )

    override fun getShortName(): String = "ivy"

    override fun getLongName(): String = "Ivy Cube"

    /** Keyed by the face letters the ivy face editor looks colours up by. */
    override fun getDefaultColorScheme(): HashMap<String, Color> = colorScheme("U", "R", "F", "D", "B", "L")

    override fun getSolvedState(): IvyCubeState = IvyCubeState()

    inner class IvyCubeState(image: Array<IntArray>) : StickerState(image) {
        constructor() : this(solvedImage())

        override fun create(image: Array<IntArray>): StickerState = IvyCubeState(image)
    }
}

/** Solves the 6 x 3 ivy grid the input screen hands over; null or "" when it has no solution. */
class IvyCubeSolver {
    fun solve(grid: Array<IntArray>): String? = IvyCubePuzzle().IvyCubeState(grid).solveIn(20)
}
