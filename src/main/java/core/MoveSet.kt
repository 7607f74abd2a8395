package core

/**
 * A puzzle's move set over a sticker image (faces x stickers), as the move-set classes in
 * org.renvefen.tnoodle.puzzle define it: the moves' names, a search depth bound, and the images
 * each allowed move gives after the previous move (-1 for none), keyed by move index.
 */
abstract class MoveSet {
    abstract fun getMaxDepth(): Int

    abstract fun getMoveNames(): Array<String>

    abstract fun getSuccessors(prevMove: Int, image: Array<IntArray>): LinkedHashMap<Int, Array<IntArray>?>
}
