package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

/**
 * Members the scramble library keeps private or package-private, reached by reflection: the
 * sticker image every library state holds in its field "image", and the Skewb state built from
 * an image ([face][sticker], 6 x 5).
 */
@Suppress("UNCHECKED_CAST")
fun <T> PuzzleState.stickerImage(): T =
    javaClass.getDeclaredField("image").apply { isAccessible = true }.get(this) as T

val CubePuzzle.CubeState.image: Array<Array<IntArray>> get() = stickerImage()

val PyraminxPuzzle.PyraminxState.image: Array<IntArray> get() = stickerImage()

@Suppress("FunctionName")
fun SkewbPuzzle.SkewbState(image: Array<IntArray>): PuzzleState =
    Class.forName("org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle\$SkewbState")
        .getDeclaredConstructor(SkewbPuzzle::class.java, Array<IntArray>::class.java)
        .apply { isAccessible = true }.newInstance(this, image) as PuzzleState

/**
 * The facelet string the library's toFaceCube gives for a 3x3 (faces U R F D L B, each row by
 * row, a letter per sticker), for any size: the 4x4 solver reads it from a 4x4 state.
 */
fun CubePuzzle.CubeState.toFacelets(): String {
    val names = "RUFLDB"
    return "URFDLB".map { f -> image[names.indexOf(f)] }
        .joinToString("") { face -> face.joinToString("") { row -> row.joinToString("") { names[it].toString() } } }
}
