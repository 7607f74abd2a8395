package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.svglite.Color

/**
 * Dino cube: faces U R F D L B, each of 4 triangles (0 at the face's top edge, then clockwise), as
 * DinoCubeRenderer draws them. Each move turns a corner 120 degrees clockwise seen from it,
 * carrying the three edges around it: F (1, 1, 1), R (1, -1, -1), UR (1, 1, -1), L (-1, -1, 1),
 * UL (-1, 1, 1) and B (-1, 1, -1), the turns the renderer animates.
 */
open class DinoCubePuzzle : StickerCyclePuzzle(6, 4) {

    init {
        // The edges have 12!/2 arrangements: the search stops after this many nodes.
        setSearchLimit(60000)
    }

    override val moveCycles = linkedMapOf(
        "F" to arrayOf(intArrayOf(0, 1, 1, 3, 2, 0), intArrayOf(0, 2, 1, 0, 2, 1)),
        "R" to arrayOf(intArrayOf(1, 1, 5, 2, 3, 1), intArrayOf(1, 2, 5, 3, 3, 2)),
        "UR" to arrayOf(intArrayOf(0, 0, 5, 3, 1, 0), intArrayOf(0, 1, 5, 0, 1, 1)),
        "L" to arrayOf(intArrayOf(2, 2, 3, 3, 4, 1), intArrayOf(2, 3, 3, 0, 4, 2)),
        "UL" to arrayOf(intArrayOf(0, 2, 2, 3, 4, 0), intArrayOf(0, 3, 2, 0, 4, 1)),
        "B" to arrayOf(intArrayOf(0, 0, 4, 0, 5, 1), intArrayOf(0, 3, 4, 3, 5, 0)),
    )

    override fun getShortName(): String = "dino"

    override fun getLongName(): String = "Dino Cube"

    override fun getDefaultColorScheme(): HashMap<String, Color> = colorScheme("U", "R", "F", "D", "L", "B")

    override fun getSolvedState(): DinoCubeState = DinoCubeState()

    inner class DinoCubeState(image: Array<IntArray>) : StickerState(image) {
        constructor() : this(solvedImage())

        override fun create(image: Array<IntArray>): StickerState = DinoCubeState(image)
    }
}

/**
 * The 4-colour Dino cube: the same moves, each edge in one colour, the three edges around each of
 * the corners F, R, L and B sharing colour 0, 1, 2 and 3.
 */
class DinoCube4ColorPuzzle : DinoCubePuzzle() {

    override fun getShortName(): String = "dino4"

    override fun getLongName(): String = "Dino Cube 4 Color"

    override fun solvedImage(): Array<IntArray> = arrayOf(
        intArrayOf(3, 0, 0, 3), intArrayOf(0, 1, 1, 0), intArrayOf(0, 0, 2, 2),
        intArrayOf(2, 1, 1, 2), intArrayOf(3, 2, 2, 3), intArrayOf(3, 3, 1, 1),
    )
}
