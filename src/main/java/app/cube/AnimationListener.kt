/*
 * Callbacks that RubiksCube implements: its onAnimationFinished steps through a queued move list,
 * and its onReset does nothing.
 */
package app.cube

interface AnimationListener {
    fun onAnimationFinished()
    fun onReset()

}
