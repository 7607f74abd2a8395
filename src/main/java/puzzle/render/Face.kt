package puzzle.render

import puzzle.math.Vector3

/**
 * One turn a renderer can animate: its notation, the axis it turns about, and per drawn face the
 * stickers or pieces (or, for the cube renderers, a layer code) that move with it.
 */
class Face(val character: String, val axis: Vector3, val positions: Array<IntArray>) {
    companion object {
        /** No turn: nothing moves (the cube renderers read -4, "face unaffected", for every face). */
        fun empty() = Face("", Vector3(0f, 1f, 0f), Array(12) { intArrayOf(-4) })
    }
}
