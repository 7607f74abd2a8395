/*
 * Animates a twisty-puzzle model in OpenGL ES 1.x. Subclasses supply the turnable faces and draw
 * the stickers in two passes, and this class steps the animation angles and applies each finished
 * turn to the tnoodle puzzle state. performTurn finds the matching face, then a java.util.Timer
 * moves the layer angle one degree per tick until it reaches the full turn, updates state and
 * calls the completion callback; runAlgorithm chains moves this way. rotate and rotateBack record
 * whole-puzzle rotations in history and animate them with a second timer. draw reads these fields
 * each frame while the timer threads write them.
 */
package puzzle.render

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.math.Vector3
import java.util.Timer
import javax.microedition.khronos.opengles.GL10
import kotlin.concurrent.schedule
import kotlin.math.sqrt

abstract class PuzzleRenderer(val settings: AnimationSettings) : TextureRenderer() {
    /**
     * Current layer rotation in degrees. It only moves by 1 from 0, so it reaches a whole-numbered
     * turnAngle such as -120 exactly.
     */
    private var angle = 0f
    private var moveIndex = 0
    /**
     * The target for angle: the negative full angle for an unprimed turn and the positive one for
     * a primed turn.
     */
    private var turnAngle = 0f
    private var targetAngle = 0f
    /**
     * Progress of the pending whole-puzzle rotation, stepped toward targetAngle the same way angle
     * is stepped toward turnAngle.
     */
    private var currentAngle = 0f
    private var animating = false
    private var ready = true
    /**
     * Holds the timer of whichever animation started most recently.
     */
    var timer: Timer? = null
        private set
    /**
     * The face whose stickers go to the turning pass; it is Face.empty() while no turn is running.
     */
    private var currentMove: Face = Face.empty()
    private var algorithm: List<String> = listOf("")
    /**
     * "N" means no turn is in progress; subclasses receive this value in their draw calls.
     */
    private var currentTurn = "N"

    // Whole-puzzle rotations; the flag is false while the rotation is still being animated.
    private var history: List<Triple<Axis, Float, Boolean>> = emptyList()
    abstract var state: Puzzle.PuzzleState

    /**
     * The private constructor means instances come only from the builder, whose defaults match
     * these fields.
     */
    class AnimationSettings private constructor() {

        var offset = 0f
        var cullEnabled = true
        var cullFace = 1029
        var frontFace = 2304
        var rotationX = 45f
        var rotationY = 45f
        /**
         * Period in milliseconds between one-degree steps, so a 120-degree turn takes about 120 ×
         * duration ms.
         */
        var duration = 100L

        class AnimationSettingsBuilder {

            private var offset = 0f
            private var cullEnabled = true
            private var cullFace = 1029
            private var frontFace = 2304
            private var rotationX = 45f
            private var rotationY = 45f
            private var duration = 100L

            /**
             * Copies each builder field into a new instance, so later builder calls don't change
             * settings that were already built.
             */
            fun build(): AnimationSettings {
                val settings = AnimationSettings()
                settings.cullEnabled = cullEnabled
                settings.cullFace = cullFace
                settings.frontFace = frontFace
                settings.rotationX = rotationX
                settings.rotationY = rotationY
                settings.offset = offset
                settings.duration = duration
                return settings
            }

            fun withDuration(duration: Long): AnimationSettingsBuilder {
                this.duration = duration
                return this
            }

            fun withCullFace(mode: Int): AnimationSettingsBuilder {
                cullFace = mode
                return this
            }

            fun withRotationX(angle: Float): AnimationSettingsBuilder {
                rotationX = angle
                return this
            }

            fun withRotationY(angle: Float): AnimationSettingsBuilder {
                rotationY = angle
                return this
            }

            fun withOffset(angle: Float): AnimationSettingsBuilder {
                offset = angle
                return this
            }

            fun withCullEnabled(enabled: Boolean): AnimationSettingsBuilder {
                cullEnabled = enabled
                return this
            }

        }

    }

    abstract val moves: Array<Face>

    abstract fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String)

    abstract fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String)

    /**
     * Culling is configured only when it is enabled. The texture-coordinate array is enabled only
     * when the subclass exposes bitmaps.
     */
    private fun setupGlState(gl: GL10) {
        if (settings.cullEnabled) {
            gl.glEnable(GL10.GL_CULL_FACE)
            gl.glFrontFace(settings.frontFace)
            gl.glCullFace(settings.cullFace)
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        if (bitmaps != null) gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
    }

    protected open fun getFullTurnAngle(turn: String): Float = 120f

    /**
     * The schedule call takes a 0 delay and a period of duration. For turnAngle -120, the timer
     * decrements angle 120 times, then the equality branch cancels the timer, resets the layer,
     * applies the move and calls onComplete on the timer thread.
     */
    private fun startTurnAnimation(turn: String, onComplete: () -> Unit) {
        currentTurn = turn
        val duration = settings.duration
        val turnTimer = Timer()
        timer = turnTimer
        turnTimer.schedule(0L, duration) {
            when {
                turnAngle < 0f && angle > turnAngle -> angle--
                angle < turnAngle -> angle++
                angle == turnAngle -> {
                    turnTimer.cancel()
                    ready = true
                    currentMove = Face.empty()
                    animating = false
                    angle = 0f
                    // State changes only after the animation ends, so the stickers drawn during
                    // the turn still show the pre-turn state.
                    state = state.apply(turn)
                    currentTurn = "N"
                    onComplete()
                }
            }
        }
    }

    private fun startAxisAnimation(axis: Axis, angle: Float, isUndo: Boolean, onComplete: () -> Unit) {
        val duration = settings.duration
        val axisTimer = Timer()
        timer = axisTimer
        axisTimer.schedule(0L, duration) {
            when {
                targetAngle < 0f && currentAngle > targetAngle -> currentAngle--
                currentAngle < targetAngle -> currentAngle++
                currentAngle == targetAngle -> {
                    axisTimer.cancel()
                    // This parses as history.dropLast(1) + the finished triple. A forward rotation
                    // replaces its pending entry with one marked done. An undo removes both its
                    // pending entry and the rotation it cancels, e.g. [X 90 done, X 90 pending]
                    // becomes [].
                    history = if (isUndo) history.dropLast(2) else history.dropLast(1) + Triple(
                        axis,
                        angle,
                        true
                    )
                    currentAngle = 0f
                    onComplete()
                }
            }
        }
    }

    /**
     * Appends a pending copy of the newest entry and animates currentAngle from 0 to the negated
     * angle. draw applies the original at its full angle and the copy at currentAngle, so the two
     * cancel when it finishes. On an empty history, last() throws, the catch ends the call, and
     * onComplete is not called.
     */
    fun rotateBack(onComplete: () -> Unit) {
        try {
            val last = history.last()
            val toUndo = Triple(last.first, last.second, false)
            history = history + toUndo
            targetAngle = -last.second
            startAxisAnimation(toUndo.first, toUndo.second, true, onComplete)
        } catch (e: Exception) {
        }
    }

    fun rotate(axis: Axis, angle: Float, onComplete: () -> Unit) {
        try {
            history = history + Triple(axis, angle, false)
            targetAngle = angle
            startAxisAnimation(axis, angle, false, onComplete)
        } catch (e: Exception) {
        }
    }

    /**
     * Splits on single spaces, so "R U'" gives two moves, and each turn completes into doNextMove.
     * A token that matches no face ends performTurn without calling onComplete, which stops the
     * chain.
     */
    fun runAlgorithm(algorithm: String) {
        this.algorithm = algorithm.split(" ")
        moveIndex = 0
        performTurn(this.algorithm[0], ::doNextMove)
    }

    private fun doNextMove() {
        moveIndex++
        if (moveIndex < algorithm.size) {
            performTurn(algorithm[moveIndex], ::doNextMove)
        } else {
            algorithm = listOf("")
            moveIndex = 0
        }
    }

    fun performTurn(turn: String, onComplete: () -> Unit) {
        try {
            // Tokens containing x, y or z skip the animation, leave state unchanged and complete
            // at once.
            if (!(turn.contains("x") || turn.contains("y") || turn.contains("z"))) {
                // "++" and "--" tokens compare in their "++" form. Two-letter names such as BL
                // compare with the prime removed. Any other token compares its first letter, or
                // the letter after a leading digit, uppercased, so "r", "R'" and "2R" all pick
                // face "R". If nothing matches, !! throws and the catch skips the turn.
                currentMove = moves.firstOrNull { face ->
                    if (turn.contains("++") || turn.contains("--")) {
                        turn.replace("--", "++") == face.character
                    } else if (turn.contains("BL") || turn.contains("BR") || turn.contains("DR") || turn.contains("DL") ||
                        turn.contains("UR") || turn.contains("UL") || turn.contains("FC") || turn.contains("RC") || turn.contains(
                            "LC"
                        ) || turn.contains("DC")
                    ) {
                        turn.removeSuffix("'") == face.character
                    } else {
                        val faceCharacter = if (turn[0].isDigit()) turn[1].uppercaseChar() else turn[0].uppercaseChar()
                        (faceCharacter == face.character[0] || (!turn[0].isDigit() && turn[0] == face.character[0]))
                    }
                }!!
                turnAngle = if (turn.contains("'")) getFullTurnAngle(turn) else -getFullTurnAngle(turn)
                startTurnAnimation(turn, onComplete)
            } else {
                onComplete()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pushes one matrix per history entry, newest first, and a pending newest entry rotates by
     * currentAngle. Then come the static pass, the layer rotation about currentMove's axis and the
     * turning pass; the last loop pops one matrix per entry.
     */
    open fun draw(gl: GL10) {
        try {
            setupGlState(gl)
            // A local snapshot keeps the push and pop counts equal even if a timer replaces
            // history mid-frame.
            val history = this.history
            history.indices.forEach { i ->
                val item = history[history.size - 1 - i]
                gl.glPushMatrix()
                when (item.first) {
                    Axis.X -> gl.glRotatef(if (i == 0 && !item.third) currentAngle else item.second, 1f, 0f, 0f)
                    Axis.Y -> gl.glRotatef(if (i == 0 && !item.third) currentAngle else item.second, 0f, 1f, 0f)
                    Axis.Z -> gl.glRotatef(if (i == 0 && !item.third) currentAngle else item.second, 0f, 0f, 1f)
                    // This sums to (-1.5, about -0.616, about 0.866), the same vector
                    // PyraminxRenderer gives its L face.
                    Axis.ZX -> {
                        val axis = Vector3(
                            -1.5f,
                            (-sqrt(3.0) / 2f).toFloat(),
                            (sqrt(3.0) / 2f).toFloat()
                        ).add(Vector3(0f, .25f, 0f))
                        gl.glRotatef(
                            if (i == 0 && !item.third) currentAngle else item.second,
                            axis.x.toFloat(),
                            axis.y.toFloat(),
                            axis.z.toFloat()
                        )
                    }
                }
            }
            drawBeforeTurn(gl, currentMove.positions, currentTurn)
            val currentMoveAxis = currentMove.axis
            // The rotation is applied between the two passes, so only drawAfterTurn's stickers are
            // turned by it.
            gl.glRotatef(angle, currentMoveAxis.x.toFloat(), currentMoveAxis.y.toFloat(), currentMoveAxis.z.toFloat())
            drawAfterTurn(gl, currentMove.positions, currentTurn)
            for (i in history.indices) gl.glPopMatrix()
        } catch (e: Exception) {
        }
    }

}
