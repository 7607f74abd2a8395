/*
 * Applies a cube move to the letters stored on a CubeMesh, then drives a ten-step timed animation
 * of that move. applyMove first copies the turned face and the source face of each of the move's
 * four shooter turns. It then rotates the turned face and copies strips between faces from those
 * copies, picking one of four copy routines by whether each end of a turn is a FixedSlice.
 * setDuration must follow applyMove because it reads the stored move. It passes the axis and
 * pending move to the model, advances progress on a Timer thread, and on the tenth tick commits
 * the move and notifies the listener.
 */
package app.cube

import java.util.Timer
import java.util.TimerTask

class CubeSimulator(
    simulationListener: AnimationListener,
    model: CubeMesh
) {
    /**
     * Last move given to applyMove; setDuration dereferences it with !!, so calling setDuration
     * before any applyMove throws NullPointerException.
     */
    private var move: Move? = null
    /**
     * Accumulated animation angle, written from the Timer thread while an animation runs and reset
     * to 0 at each start.
     */
    var progress = 0f
    /**
     * Number of timer ticks so far; the animation stops once it passes 9.
     */
    var step = 0
    var listener: AnimationListener = simulationListener

    /**
     * Replaces the single listener rather than adding another one.
     */
    fun addAnimationListener(animationListener: AnimationListener) {
        listener = animationListener
    }
    private val model: CubeMesh = model

    /**
     * Picks the face to rotate by list position, not by faceIndex. A one-letter notation is
     * matched on its first character in either case, and a longer one also on an uppercase second
     * character, so "R'" and "2R" both give faces[2]. Letters are tested in the order F, B, R, L,
     * U, D and the first hit wins, so "bF" gives faces[0]. No match returns null and no face is
     * rotated, while an empty notation throws on notation[0].
     */
    private fun findFaceForMove(move: Move, faces: List<FaceletCube>): FaceletCube? {
        if (move.notation.length > 1) {
            return if (move.notation[0] == 'F' || move.notation[0] == 'f' || move.notation[1] == 'F') {
                faces[0]
            } else if (move.notation[0] == 'B' || move.notation[0] == 'b' || move.notation[1] == 'B') {
                faces[1]
            } else if (move.notation[0] == 'R' || move.notation[0] == 'r' || move.notation[1] == 'R') {
                faces[2]
            } else if (move.notation[0] == 'L' || move.notation[0] == 'l' || move.notation[1] == 'L') {
                faces[3]
            } else if (move.notation[0] == 'U' || move.notation[0] == 'u' || move.notation[1] == 'U') {
                faces[4]
            } else if (move.notation[0] == 'D' || move.notation[0] == 'd' || move.notation[1] == 'D') {
                faces[5]
            } else null
        } else {
            return if (move.notation[0] == 'F' || move.notation[0] == 'f') {
                faces[0]
            } else if (move.notation[0] == 'B' || move.notation[0] == 'b') {
                faces[1]
            } else if (move.notation[0] == 'R' || move.notation[0] == 'r') {
                faces[2]
            } else if (move.notation[0] == 'L' || move.notation[0] == 'l') {
                faces[3]
            } else if (move.notation[0] == 'U' || move.notation[0] == 'u') {
                faces[4]
            } else if (move.notation[0] == 'D' || move.notation[0] == 'd') {
                faces[5]
            } else null
        }
    }

    /**
     * Looks up by faceIndex, unlike findFaceForMove; the !! throws NullPointerException when no
     * face carries that index.
     */
    private fun findFace(faceName: Int): FaceletCube {
        return model.faces.find { f -> f.faceIndex == faceName }!!
    }

    /**
     * Returns the index one step past indices[1], in the direction from indices[0], used as the
     * loop sentinel: start 2 and end 4 give 5, start 4 and end 2 give 1, and equal values give end
     * minus 1, so exactly one strip is copied.
     */
    private fun getEndIndex(indices: IntArray): Int {
        return if (indices[1] > indices[0]) indices[1] + 1 else indices[1] - 1
    }

    /**
     * Packs source start, source end, destination start and destination end, each resolved against
     * the cube width; an endIndex of NONE makes that range a single slice equal to its start.
     */
    private fun getCycleIndices(from: Turn, to: Turn): IntArray {
        val size = model.size.x
        return intArrayOf(
            from.index.getActualIndex(size),
            if (from.endIndex != SliceIndex.NONE) from.endIndex.getActualIndex(size) else from.index.getActualIndex(
                size
            ),
            to.index.getActualIndex(size),
            if (to.endIndex != SliceIndex.NONE) to.endIndex.getActualIndex(size) else to.index.getActualIndex(
                size
            )
        )
    }

    /**
     * Writes the rotated snapshot back onto the face, which is why the source must be a separate
     * copy rather than the face itself. Any angle other than -90, 90 or 180 leaves the face
     * unchanged.
     */
    private fun rotateFace(face: FaceletCube, faceletState: Array<CharArray>, move: Move, size: Int) {
        when (move.angle) {
            -90 -> {
                for (dstRow in 0 until size) {
                    for (dstCol in 0 until size) {
                        // With size 3, destination (0,0) takes source (0,2), so the top-right
                        // corner moves to the top-left.
                        face.setLetter(faceletState[dstCol][size - 1 - dstRow], dstRow, dstCol)
                    }
                }
            }

            90 -> {
                for (destRow in 0 until size) {
                    for (destCol in 0 until size) {
                        // With size 3, destination (0,0) takes source (2,0), so the bottom-left
                        // corner moves to the top-left.
                        face.setLetter(faceletState[size - 1 - destCol][destRow], destRow, destCol)
                    }
                }
            }

            180 -> {
                for (destRow in 0 until size) {
                    for (destCol in 0 until size) {
                        // Each cell takes the one mirrored through the centre; with size 3, (0,0)
                        // takes (2,2).
                        face.setLetter(
                            faceletState[size - 1 - destRow][size - 1 - destCol],
                            destRow,
                            destCol
                        )
                    }
                }
            }
        }
    }

    private fun writeFaceState(face: FaceletCube, outState: Array<CharArray>, size: Int) {
        for (row in 0 until size) {
            for (col in 0 until size) {
                outState[row][col] = face.getLetter(row, col)
            }
        }
    }

    /**
     * Slot 0 gets the turned face, but only when findFaceForMove matches; slots 1 to 4 get the
     * source face of the first to fourth shooter turn, in the order applyMove hands them to each
     * turn.
     */
    private fun collectStates(move: Move, model: CubeMesh, outChars: Array<Array<CharArray>>) {
        findFaceForMove(move, model.faces)?.let { face ->
            writeFaceState(face, outChars[0], model.size.x)
        }

        writeFaceState(findFace(move.shooter.first.from.face), outChars[1], model.size.x)
        writeFaceState(findFace(move.shooter.second.from.face), outChars[2], model.size.x)
        writeFaceState(findFace(move.shooter.third.from.face), outChars[3], model.size.x)
        writeFaceState(findFace(move.shooter.fourth.from.face), outChars[4], model.size.x)
    }

    /**
     * Copies source columns into destination columns: each source column i is written down column
     * j, reversed when to.inverted (size 3: k 0 lands in row 2). i and j step toward their range
     * ends independently. The do-while always copies at least one strip, and the strip count comes
     * from the source range alone.
     */
    private fun cycleStripRowFirst(from: Turn, to: Turn, size: Int, fromState: Array<CharArray>) {
        val toFace = findFace(to.face)
        val indices = getCycleIndices(from, to)
        var j = indices[2] // destCol
        var i = indices[0]
        do {
            for (k in 0 until size) {
                toFace.setLetter(fromState[k][i], if (to.inverted) (size - 1) - k else k, j)
            }
            i = if (indices[1] > indices[0]) i + 1 else i - 1
            j = if (indices[3] > indices[2]) j + 1 else j - 1
        } while (i != getEndIndex(indices))
    }

    /**
     * Same stepping as cycleStripRowFirst, but each source column becomes destination row j.
     */
    private fun cycleStripColumnFirst(from: Turn, to: Turn, size: Int, fromState: Array<CharArray>) {
        val toFace = findFace(to.face)
        val indices = getCycleIndices(from, to)
        var j = indices[2] // destRow
        var i = indices[0]
        do {
            for (k in 0 until size) {
                toFace.setLetter(fromState[k][i], j, if (to.inverted) (size - 1) - k else k)
            }
            i = if (indices[1] > indices[0]) i + 1 else i - 1
            j = if (indices[3] > indices[2]) j + 1 else j - 1
        } while (i != getEndIndex(indices))
    }

    /**
     * Reads source row i instead of a column and writes it down destination column j.
     */
    private fun cycleStripRowIndexed(from: Turn, to: Turn, size: Int, fromState: Array<CharArray>) {
        val toFace = findFace(to.face)
        val indices = getCycleIndices(from, to)
        var j = indices[2] // destCol
        var i = indices[0]
        do {
            for (k in 0 until size) {
                toFace.setLetter(fromState[i][k], if (to.inverted) (size - 1) - k else k, j)
            }
            i = if (indices[1] > indices[0]) i + 1 else i - 1
            j = if (indices[3] > indices[2]) j + 1 else j - 1
        } while (i != getEndIndex(indices))
    }

    /**
     * Reads source row i and writes it along destination row j; chosen when both ends of a turn
     * are FixedSlice.
     */
    private fun cycleStripRowIndexedReversed(
        from: Turn,
        to: Turn,
        size: Int,
        fromState: Array<CharArray>
    ) {
        val toFace = findFace(to.face)
        val indices = getCycleIndices(from, to)
        var j = indices[2] // destRow
        var i = indices[0]
        do {
            for (k in 0 until size) {
                toFace.setLetter(fromState[i][k], j, if (to.inverted) (size - 1) - k else k)
            }
            i = if (indices[1] > indices[0]) i + 1 else i - 1
            j = if (indices[3] > indices[2]) j + 1 else j - 1
        } while (i != getEndIndex(indices))
    }

    /**
     * Changes the model's face letters at once; setDuration only animates the move afterwards.
     * Every read comes from the five snapshots taken by collectStates before any write. One turn's
     * destination face can be another turn's source, and reading it live would copy letters
     * already moved.
     */
    fun applyMove(move: Move): CubeSimulator {
        this.move = move
        val size = model.size.x

        val currState = Array(size) { CharArray(size) }
        val firstFixState = Array(size) { CharArray(size) }
        val secondFixState = Array(size) { CharArray(size) }
        val thirdFixState = Array(size) { CharArray(size) }
        val fourthFixState = Array(size) { CharArray(size) }
        val stateContainer = arrayOf(currState, firstFixState, secondFixState, thirdFixState, fourthFixState)
        collectStates(move, model, stateContainer)

        findFaceForMove(move, model.faces)?.let { face ->
            rotateFace(face, currState, move, size)
        }

        // Turn 1
        if (move.shooter.first.from is FixedSlice) {
            // A FixedSlice source is read by rows and a FixedSlice destination is written by rows;
            // any other Turn is read or written by columns. The same four-way choice repeats for
            // each shooter turn, with its own snapshot.
            if (move.shooter.first.to is FixedSlice)
                cycleStripRowIndexedReversed(move.shooter.first.from, move.shooter.first.to, size, firstFixState)
            else
                cycleStripRowIndexed(move.shooter.first.from, move.shooter.first.to, size, firstFixState)
        } else {
            if (move.shooter.first.to is FixedSlice)
                cycleStripColumnFirst(move.shooter.first.from, move.shooter.first.to, size, firstFixState)
            else
                cycleStripRowFirst(move.shooter.first.from, move.shooter.first.to, size, firstFixState)
        }

        // Turn 2
        if (move.shooter.second.from is FixedSlice) {
            if (move.shooter.second.to is FixedSlice)
                cycleStripRowIndexedReversed(move.shooter.second.from, move.shooter.second.to, size, secondFixState)
            else
                cycleStripRowIndexed(move.shooter.second.from, move.shooter.second.to, size, secondFixState)
        } else {
            if (move.shooter.second.to is FixedSlice)
                cycleStripColumnFirst(move.shooter.second.from, move.shooter.second.to, size, secondFixState)
            else
                cycleStripRowFirst(move.shooter.second.from, move.shooter.second.to, size, secondFixState)
        }

        // Turn 3
        if (move.shooter.third.from is FixedSlice) {
            if (move.shooter.third.to is FixedSlice)
                cycleStripRowIndexedReversed(move.shooter.third.from, move.shooter.third.to, size, thirdFixState)
            else
                cycleStripRowIndexed(move.shooter.third.from, move.shooter.third.to, size, thirdFixState)
        } else {
            if (move.shooter.third.to is FixedSlice)
                cycleStripColumnFirst(move.shooter.third.from, move.shooter.third.to, size, thirdFixState)
            else
                cycleStripRowFirst(move.shooter.third.from, move.shooter.third.to, size, thirdFixState)
        }

        // Turn 4
        if (move.shooter.fourth.from is FixedSlice) {
                if (move.shooter.fourth.to is FixedSlice)
                    cycleStripRowIndexedReversed(move.shooter.fourth.from, move.shooter.fourth.to, size, fourthFixState)
                else
                    cycleStripRowIndexed(move.shooter.fourth.from, move.shooter.fourth.to, size, fourthFixState)
        } else {
            if (move.shooter.fourth.to is FixedSlice)
                cycleStripColumnFirst(move.shooter.fourth.from, move.shooter.fourth.to, size, fourthFixState)
            else
                cycleStripRowFirst(move.shooter.fourth.from, move.shooter.fourth.to, size, fourthFixState)
        }
        return this
    }

    /**
     * Starts the animation as well as setting its length. It resets the counters, gives the model
     * the move's rotation axis and pending move, then schedules ten ticks spaced durationInMillis
     * / 10 ms apart, the first at once. A duration under 10 gives a period of 0, which
     * scheduleAtFixedRate rejects with IllegalArgumentException.
     */
    fun setDuration(durationInMillis: Int): CubeSimulator {
        // Called on the caller's thread, before any tick is scheduled.
        listener.onReset()
        progress = 0f
        step = 0

        // Shoow the model the rotation axis and the move that will be applied
        this.model.setRotationX(this.move!!.x)
        this.model.setRotationY(this.move!!.y)
        this.model.setRotationZ(this.move!!.z)
        this.model.setPendingMove(move!!)

        val angle = this.move!!.angle
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread. With angle 90 each tick adds 9, so progress
                // reaches 90 after ten ticks; angle -90 counts down to -90.
                progress += angle / 10
                model.setAnimationProgress(progress)
                step += 1

                // Stop the animation after ten steps
                if (step > 9) {
                    // step reaches 10 on the tenth tick, so this block runs once: it stops further
                    // ticks, returns the shown progress to 0, commits the pending move and calls
                    // onAnimationFinished, all on the Timer thread.
                    timer.cancel()
                    model.setAnimationProgress(0f)
                    finishMove()
                    listener.onAnimationFinished()
                }
            }
        }, 0, (durationInMillis / 10).toLong())
        return this
    }

    /**
     * setDuration already calls this when the animation ends, so a separate call adds another
     * commitMove on the model.
     */
    fun finishMove(): CubeSimulator {
        model.commitMove()
        return this
    }

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
