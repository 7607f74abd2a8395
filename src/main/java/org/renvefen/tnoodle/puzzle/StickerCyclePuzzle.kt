package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg

/**
 * Base of the puzzles whose every move cycles stickers in threes (Ivy, Dino, Six Spot cubes).
 * The state is an image [face][sticker] of colour numbers; the user's colours may be numbered
 * any way, so states are compared with their colours renumbered in order of first appearance:
 * any position with each face in one colour then counts as solved.
 */
abstract class StickerCyclePuzzle(private val faceCount: Int, private val stickerCount: Int) : Puzzle() {

    /**
     * Each move's cycles: (face1, sticker1, face2, sticker2, face3, sticker3) sends the sticker at
     * 1 to 2, 2 to 3 and 3 to 1 for the plain move; the primed move runs them backwards.
     */
    protected abstract val moveCycles: LinkedHashMap<String, Array<IntArray>>

    override fun getPreferredSize(): Dimension {
        TODO("Not yet implemented")
    }

    /** Length of the random-move scrambles the timer asks for. */
    override fun getRandomMoveCount(): Int = 12

    /** Colours of the faces in the palette order the input screens use (0..5). */
    protected fun colorScheme(vararg faces: String): HashMap<String, Color> {
        val colors = arrayOf(Color.WHITE, Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE, Color(255, 165, 0))
        return HashMap(faces.withIndex().associate { it.value to colors[it.index] })
    }

    /** Face i holds colour [solvedColor] (i) on every sticker. */
    protected open fun solvedColor(face: Int): Int = face

    open fun solvedImage(): Array<IntArray> = Array(faceCount) { f -> IntArray(stickerCount) { solvedColor(f) } }

    abstract inner class StickerState(image: Array<IntArray>) : PuzzleState() {

        private val image: Array<IntArray> = Array(faceCount) { f -> IntArray(stickerCount) { image[f][it] } }

        fun getImage(): Array<IntArray> = image

        protected abstract fun create(image: Array<IntArray>): StickerState

        override fun getSuccessorsByName(): LinkedHashMap<String, out PuzzleState> {
            countSearchNode()
            val moves = LinkedHashMap<String, PuzzleState>()
            for ((name, cycles) in moveCycles) {
                for (prime in listOf(false, true)) {
                    val result = Array(faceCount) { image[it].copyOf() }
                    for (c in cycles) {
                        // The primed move runs the same cycle the other way round.
                        val p = if (prime) intArrayOf(c[0], c[1], c[4], c[5], c[2], c[3]) else c
                        result[p[2]][p[3]] = image[p[0]][p[1]]
                        result[p[4]][p[5]] = image[p[2]][p[3]]
                        result[p[0]][p[1]] = image[p[4]][p[5]]
                    }
                    moves[if (prime) "$name'" else name] = create(result)
                }
            }
            return moves
        }

        /** The image with its colours renumbered 0, 1, 2, ... in order of first appearance. */
        private fun relabelled(): Array<IntArray> {
            val labels = HashMap<Int, Int>()
            return Array(faceCount) { f -> IntArray(stickerCount) { labels.getOrPut(image[f][it]) { labels.size } } }
        }

        override fun getNormalized(): PuzzleState = if (isNormalized) this else create(relabelled())

        override fun isNormalized(): Boolean = image.contentDeepEquals(relabelled())

        override fun drawScramble(colorScheme: Map<String, Color>): Svg {
            TODO("Not yet implemented")
        }

        override fun equals(other: Any?): Boolean =
            other is StickerCyclePuzzle.StickerState && image.contentDeepEquals(other.image)

        override fun hashCode(): Int = image.contentDeepHashCode()
    }
}
