/*
 * Holds a face index with a mutable done flag, false by default.
 */
package com.taltator.ixrotia.ui.customviews

class FaceState(private val face: Int, isDone: Boolean = false) {
    var done: Boolean = isDone
}
