package puzzle.render

import org.renvefen.tnoodle.puzzle.DinoCube4ColorPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

/**
 * Same renderer, but starts from the solved state of the four-colour dino cube.
 */
class DefaultDinoCubeRenderer : DinoCubeRenderer() {
    override var state: PuzzleState = DinoCube4ColorPuzzle().solvedState

    /** The four colours 0..3 as the four-colour picker shows them: white, red, yellow, blue. */
    override val colors: Array<FloatArray> = arrayOf(
        floatArrayOf(1.0f, 1.0f, 1.0f),
        floatArrayOf(1.0f, 0.0f, 0.0f),
        floatArrayOf(1.0f, 1.0f, 0.0f),
        floatArrayOf(0.0f, 0.0f, 1.0f),
        floatArrayOf(0.26f, 0.26f, 0.26f)
    )
}
