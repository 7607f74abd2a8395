package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import java.util.WeakHashMap

/** [limit, nodes expanded so far] per puzzle that set a cap. */
private val searchLimits = WeakHashMap<Puzzle, IntArray>()

/**
 * Caps the nodes the library's search may expand for this puzzle's states. The library bounds its
 * search by depth alone, so the states report each expansion through [countSearchNode].
 */
fun Puzzle.setSearchLimit(limit: Int) {
    synchronized(searchLimits) { searchLimits[this] = intArrayOf(limit, 0) }
}

/** Counts one expanded node; past the cap it throws, which ends that search as unsolved. */
fun Puzzle.countSearchNode() {
    val exceeded = synchronized(searchLimits) { searchLimits[this]?.let { ++it[1] > it[0] } ?: false }
    if (exceeded) throw IllegalStateException("search limit reached")
}

/** Starts a new search: the nodes counted so far no longer count against the cap. */
fun Puzzle.resetSearchCount() {
    synchronized(searchLimits) { searchLimits[this]?.set(1, 0) }
}
