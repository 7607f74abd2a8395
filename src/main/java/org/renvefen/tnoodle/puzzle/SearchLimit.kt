package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle

/**
 * The puzzles call this to cap the nodes their search explores. The scramble library's search is
 * bounded by the depth passed to solveIn alone, so the cap has nothing to act on.
 */
@Suppress("UNUSED_PARAMETER")
fun Puzzle.setSearchLimit(limit: Int) {}
