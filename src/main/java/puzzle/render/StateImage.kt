package puzzle.render

import org.worldcubeassociation.tnoodle.scrambles.Puzzle

/** The sticker image a scramble-library state keeps in its private field `image`. */
@Suppress("UNCHECKED_CAST")
fun <T> Puzzle.PuzzleState.image(): T =
    javaClass.getDeclaredField("image").apply { isAccessible = true }.get(this) as T
