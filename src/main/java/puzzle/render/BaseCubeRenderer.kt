/*
 * Shared base for cube renderers: it holds a per-face rotation table and a colour palette that
 * subclasses such as the dino cube renderer read when drawing, plus an overridable permutation of
 * face numbers.
 */
package puzzle.render

import puzzle.math.Vector3

abstract class BaseCubeRenderer(settings: PuzzleRenderer.AnimationSettings) : PuzzleRenderer(settings) {
    /**
     * Face numbers 0..5 are permuted, and any other value maps to 6, the dark grey last entry of
     * colors.
     */
    open fun mapFaceIndex(face: Int): Int {
        return when (face) {
            0 -> 2
            1 -> 1
            2 -> 4
            3 -> 5
            4 -> 0
            5 -> 3
            else -> 6
        }
    }

    protected val faceRotations: Array<Pair<Float, Vector3>> = arrayOf(
        Pair(-90f, Vector3(1f, 0f, 0f)),
        Pair(90f, Vector3(0f, 1f, 0f)),
        Pair(0f, Vector3(1f, 0f, 0f)),
        Pair(90f, Vector3(1f, 0f, 0f)),
        Pair(-90f, Vector3(0f, 1f, 0f)),
        Pair(180f, Vector3(0f, 1f, 0f))
    )

    protected open val colors: Array<FloatArray> = arrayOf(
        floatArrayOf(1.0f, 1.0f, 1.0f), // white
        floatArrayOf(1.0f, 0.0f, 0.0f), // red
        floatArrayOf(0.0f, 1.0f, 0.0f), // green
        floatArrayOf(1.0f, 1.0f, 0.0f), // yellow
        floatArrayOf(1.0f, 0.64453f, 0.0f), // orange
        floatArrayOf(0.0f, 0.0f, 1.0f), // blue
        floatArrayOf(0.26f, 0.26f, 0.26f) // dark grey
    )
}
