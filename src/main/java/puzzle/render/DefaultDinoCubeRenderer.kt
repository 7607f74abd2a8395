package puzzle.render

import org.renvefen.tnoodle.puzzle.f_2
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState

/**
 * Same renderer, but starts from the solved state of f_2 instead of DinoCubePuzzle.
 */
class DefaultDinoCubeRenderer : DinoCubeRenderer() {
    override var state: PuzzleState = f_2().solvedState
}
