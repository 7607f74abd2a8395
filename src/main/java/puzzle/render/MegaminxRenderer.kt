/*
 * Draws a Megaminx with OpenGL ES 1.x as two halves of six faces each, and builds every face from
 * ten four-sided cells around a centre pentagon taken from two shared 2D vertex buffers. Each draw
 * goes from drawBeforeTurn or drawAfterTurn to drawHalf, which places each face through
 * drawFaceGroup's nested matrix pushes; drawFaceGroup then sends chosen stickers to drawCell and
 * drawPentagon for a fill and a black outline. Colours come from the current state's sticker
 * image, read through mapFace and the colors table. The image argument decides, face by face,
 * which stickers the turning pass draws and which the still pass draws. The Face list and the
 * turn-angle rule are handed to the base renderer through moves and getFullTurnAngle.
 */
package puzzle.render

import org.renvefen.tnoodle.puzzle.stickerImage
import app.geometry.BufferUtils
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import org.worldcubeassociation.tnoodle.puzzle.MegaminxPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import puzzle.math.Vector3
import shapes.Shape

/**
 * The base renderer gets fixed settings: face culling off (with front faces named as the cull
 * face), a 45° tilt about X, no tilt about Y, and a duration of 1.
 */
class MegaminxRenderer : PuzzleRenderer(
    AnimationSettings.AnimationSettingsBuilder()
        .withCullEnabled(false)
        .withCullFace(GL10.GL_FRONT)
        .withRotationX(45f)
        .withRotationY(0f)
        .withDuration(1)
        .build()
) {

    companion object {
        /**
         * Simple class name of MegaminxPuzzle and, on the next line, the long name of a newly
         * built MegaminxPuzzle; both are computed once, when the companion object is first
         * initialized.
         */
        private val CLASS_NAME: String = MegaminxPuzzle::class.java.simpleName
        private val STATE_DUMP: String = MegaminxPuzzle().longName
        const val SIDE_COUNT = 8
    }
    /**
     * Backing values for textureIds and bitmaps; both start null and the getters return them as
     * they are.
     */
    private var faceMap: IntArray? = null
    private var sprites: Array<Shape>? = null
    /**
     * Fourteen faces built in init and returned by moves; colors holds twelve RGB triples in the
     * 0–1 range, indexed by the colour numbers in the sticker image, so those numbers must stay
     * within 0 to 11.
     */
    private val faces: Array<Face>
    private val colors: Array<FloatArray>

    /**
     * x,y pairs, two floats per vertex with stride 0, for the filled shapes; faceBuffer wraps them
     * for glVertexPointer.
     */
    private val faceVertexData: FloatArray
    private val faceBuffer: FloatBuffer

    /**
     * x,y pairs for the black outlines, laid out in a different order from the fill data, so fills
     * and outlines use different vertex offsets.
     */
    private val outlineVertexData: FloatArray
    private val outlineBuffer: FloatBuffer

    /**
     * Starts solved; drawHalf reads it on every draw, so a new state shows up on the next draw
     * call.
     */
    override var state: PuzzleState = MegaminxPuzzle().solvedState

    init {
        // Reference to the Face companion object; the value is not used
        val faceCompanion = Face

        // Each Face pairs a name and a vector with twelve index lists, one per face slot, shaped
        // like the up_idx lists drawFaceGroup reads: a single entry such as [0] means the whole
        // face, an empty list means none of it, and otherwise 0–9 name cells and 10 the centre.
        // "U" takes all of slot 0 plus a three-cell strip on each of slots 1–5.
        val up = Face(
            "U", Vector3(0f, 1f, 0f),
            arrayOf(
                intArrayOf(0),
                intArrayOf(2, 3, 4),
                intArrayOf(4, 5, 6),
                intArrayOf(6, 7, 8),
                intArrayOf(8, 9, 0),
                intArrayOf(0, 1, 2),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf()
            )
        )
        // Mirrors U on the lower half: the whole of slot 6 and a strip on each of slots 7–11,
        // nothing on slots 0–5.
        val down = Face(
            "D", Vector3(0f, -1f, 0f),
            arrayOf(
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(0),
                intArrayOf(0, 1, 2),
                intArrayOf(2, 3, 4),
                intArrayOf(4, 5, 6),
                intArrayOf(6, 7, 8),
                intArrayOf(8, 9, 0)
            )
        )
        // Like each of the first twelve faces, F takes one whole slot and three-index strips on
        // five others: it owns slot 1 and touches slots 0, 2, 5, 9 and 10. The whole slots of the
        // twelve faces are all different and cover 0 to 11 once each.
        val front = Face(
            "F", Vector3(0f, 1.26f, 2.5f),
            arrayOf(
                intArrayOf(6, 7, 8),
                intArrayOf(0),
                intArrayOf(6, 7, 8),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(8, 9, 0),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(0, 1, 2),
                intArrayOf(0, 1, 2),
                intArrayOf()
            )
        )
        val back = Face(
            "B", Vector3(0f, -1.26f, -2.5f),
            arrayOf(
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(2, 3, 4),
                intArrayOf(2, 3, 4),
                intArrayOf(),
                intArrayOf(4, 5, 6),
                intArrayOf(0),
                intArrayOf(4, 5, 6),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(6, 7, 8)
            )
        )
        val left = Face(
            "L", Vector3(-2.3776412f, 1.26f, 0.7725425f),
            arrayOf(
                intArrayOf(0, 8, 9),
                intArrayOf(0, 1, 2),
                intArrayOf(0),
                intArrayOf(0, 8, 9),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(0, 8, 9),
                intArrayOf(0, 8, 9),
                intArrayOf(),
                intArrayOf()
            )
        )
        val right = Face(
            "R", Vector3(2.3776412f, 1.26f, 0.7725425f),
            arrayOf(
                intArrayOf(4, 5, 6),
                intArrayOf(4, 5, 6),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(6, 7, 8),
                intArrayOf(0),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(2, 3, 4),
                intArrayOf(2, 3, 4)
            )
        )
        val backLeft = Face(
            "BL", Vector3(-1.4694631f, 1.26f, -2.0225425f),
            arrayOf(
                intArrayOf(0, 1, 2),
                intArrayOf(),
                intArrayOf(2, 3, 4),
                intArrayOf(0),
                intArrayOf(0, 1, 2),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(6, 7, 8),
                intArrayOf(6, 7, 8),
                intArrayOf(),
                intArrayOf(),
                intArrayOf()
            )
        )
        val backRight = Face(
            "BR", Vector3(1.4694631f, 1.26f, -2.0225425f),
            arrayOf(
                intArrayOf(2, 3, 4),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(4, 5, 6),
                intArrayOf(0),
                intArrayOf(2, 3, 4),
                intArrayOf(),
                intArrayOf(4, 5, 6),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(4, 5, 6)
            )
        )

        val rightDown = Face(
            "DR", Vector3(1.4694631f, -1.26f, 2.0225425f),
            arrayOf(
                intArrayOf(),
                intArrayOf(6, 7, 8),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(6, 7, 8),
                intArrayOf(0, 1, 2),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(2, 3, 4),
                intArrayOf(0),
                intArrayOf(0, 1, 2)
            )
        )

        val leftDown = Face(
            "DL", Vector3(-1.4694631f, -1.26f, 2.0225425f),
            arrayOf(
                intArrayOf(),
                intArrayOf(0, 8, 9),
                intArrayOf(0, 8, 9),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(0, 8, 9),
                intArrayOf(),
                intArrayOf(0, 1, 2),
                intArrayOf(0),
                intArrayOf(0, 8, 9),
                intArrayOf()
            )
        )

        val downBackLeft = Face(
            "DBL", Vector3(-2.3776412f, -1.26f, -0.7725425f),
            arrayOf(
                intArrayOf(),
                intArrayOf(),
                intArrayOf(0, 1, 2),
                intArrayOf(0, 1, 2),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(6, 7, 8),
                intArrayOf(0, 8, 9),
                intArrayOf(0),
                intArrayOf(6, 7, 8),
                intArrayOf(),
                intArrayOf()
            )
        )

        val downBackRight = Face(
            "DBR", Vector3(2.3776412f, -1.26f, -0.7725425f),
            arrayOf(
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(4, 5, 6),
                intArrayOf(4, 5, 6),
                intArrayOf(2, 3, 4),
                intArrayOf(2, 3, 4),
                intArrayOf(),
                intArrayOf(),
                intArrayOf(4, 5, 6),
                intArrayOf(0)
            )
        )

        // R++ and D++ list eight or eleven indices per slot, and an eleven-entry list names all
        // ten cells and the centre. Slot 2 of R++ and slot 0 of D++ are empty, so a turning pass
        // draws nothing there.
        val plus1 = Face(
            "R++", Vector3(-2.3776412f, 1.26f, 0.7725425f),
            arrayOf(
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 10),
                intArrayOf(3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(),
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 10),
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
            )
        )

        val plus2 = Face(
            "D++", Vector3(0f, 1f, 0f),
            arrayOf(
                intArrayOf(),
                intArrayOf(0, 1, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 9, 10),
                intArrayOf(1, 2, 3, 4, 5, 6, 7, 10),
                intArrayOf(3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
            )
        )
        // This order is the order that moves exposes: the twelve single-face entries first, then
        // R++ and D++.
        faces = arrayOf(
            up,
            down,
            front,
            back,
            left,
            right,
            backLeft,
            backRight,
            rightDown,
            leftDown,
            downBackLeft,
            downBackRight,
            plus1,
            plus2
        )

        // Entry i is the colour for sticker number i; alpha is always set to 1 when it is drawn.
        colors = arrayOf(
            floatArrayOf(1f, 1f, 1f), floatArrayOf(1f, 0.8f, 0.0f),
            floatArrayOf(
                0.0f, 0.0f, 0.7f
            ),
            floatArrayOf(0.87f, 0.0f, 0.0f), floatArrayOf(0.0f, 0.4f, 0.0f),
            floatArrayOf(
                0.54f, 0.1f, 1.0f
            ),
            floatArrayOf(0.6f, 0.6f, 0.6f), floatArrayOf(1.0f, 1.0f, 0.7f),
            floatArrayOf(
                1.0f, 0.6f, 1.0f
            ),
            floatArrayOf(0.44f, 0.9f, 0.0f), floatArrayOf(1f, 0.52f, 0.2f),
            floatArrayOf(
                0.53f, 0.87f, 1.0f
            )
        )

        // 47 vertices: drawCell draws cell n (0–9) as a four-vertex triangle strip starting at
        // vertex 4n, and drawPentagon draws a seven-vertex fan from vertex 40, which uses exactly
        // the 94 floats. The fan's hub is vertex 40 at (0, 0), and its rim runs from (0, 0.8)
        // around to (0, 0.8) again, which closes the last triangle. Adding or removing a pair
        // shifts every later shape.
        faceVertexData = floatArrayOf(
            -1.5866746f, -0.35278606f,
            -0.76084524f, 0.2472136f,
            -1.9021131f, 0.618034f,


            -1.0762839f, 1.218034f,
            -0.76084524f, 0.2472136f,
            0.0f, 0.8f,

            -1.0762839f, 1.218034f,
            -0.82582927f, 1.4f,
            -0.82582927f, 1.4f,
            0.0f, 0.8f,
            0.0f, 2.0f,
            0.82582927f,
            1.4f, 0.0f, 0.8f,

            0.76084524f, 0.2472136f,
            0.82582927f, 1.4f,
            1.0762839f, 1.218034f,
            0.76084524f, 0.2472136f,

            1.5866746f, -0.35278606f,
            1.0762839f, 1.218034f,
            1.9021131f, 0.618034f,
            0.76084524f, 0.2472136f,

            0.4702282f, -0.6472136f,
            1.5866746f, -0.35278606f,
            1.4910094f, -0.64721346f,

            0.4702282f, -0.6472136f,
            0.15478952f, -1.618034f,
            1.4910094f, -0.64721346f,
            1.1755705f, -1.618034f,

            0.4702282f, -0.6472136f,
            -0.4702282f, -0.6472136f,
            0.15478952f, -1.618034f,

            -0.15478952f, -1.618034f,
            -0.15478952f, -1.618034f,
            -0.4702282f, -0.6472136f,
            -1.1755705f, -1.618034f,
            -1.4910094f, -0.64721346f,

            -1.4910094f, -0.64721346f,
            -0.4702282f, -0.6472136f,
            -1.5866746f, -0.35278606f,
            -0.76084524f, 0.2472136f,
            0.0f, 0.0f, 0.0f, 0.8f,

            -0.76084524f, 0.2472136f,
            -0.4702282f, -0.6472136f,
            0.4702282f, -0.6472136f,
            0.76084524f, 0.2472136f,
            0.0f, 0.8f
        )

        faceBuffer = BufferUtils.toFloatBuffer(faceVertexData)

        // 56 vertices: cell n's outline is the five-vertex line strip from vertex 5n, and the
        // centre's outline is the six vertices from 50. Vertices 0 and 4 are the same point, so
        // cell 0's strip ends where it starts, and the centre strip starts and ends at (0, 0.8).
        outlineVertexData = floatArrayOf(
            -1.9021131f, 0.618034f,
            -1.5866746f, -0.35278606f,
            -0.76084524f, 0.2472136f,

            -1.0762839f, 1.218034f,
            -1.9021131f, 0.618034f,
            -0.76084524f, 0.2472136f,
            0.0f, 0.8f,

            -0.82582927f, 1.4f,
            -1.0762839f, 1.218034f,
            -0.76084524f, 0.2472136f,

            -0.82582927f, 1.4f,
            0.0f, 0.8f,
            0.82582927f, 1.4f,
            0.0f, 2.0f,
            -0.82582927f, 1.4f,
            0.0f, 0.8f,
            0.76084524f, 0.2472136f,

            1.0762839f, 1.218034f,
            0.82582927f, 1.4f,
            0.0f, 0.8f,
            0.76084524f, 0.2472136f,

            1.5866746f, -0.35278606f,
            1.9021131f, 0.618034f,
            1.0762839f, 1.218034f,
            0.76084524f, 0.2472136f,

            0.76084524f, 0.2472136f,
            0.4702282f, -0.6472136f,
            1.4910094f, -0.64721346f,
            1.5866746f, -0.35278606f,
            0.76084524f, 0.2472136f,

            0.4702282f, -0.6472136f,
            0.15478952f, -1.618034f,
            1.1755705f, -1.618034f,
            1.4910094f, -0.64721346f,
            0.4702282f, -0.6472136f,

            0.4702282f, -0.6472136f,
            -0.4702282f, -0.6472136f,
            -0.15478952f, -1.618034f,
            0.15478952f, -1.618034f,
            0.4702282f, -0.6472136f,

            -0.15478952f, -1.618034f,
            -0.4702282f, -0.6472136f,
            -1.4910094f, -0.64721346f,
            -1.1755705f, -1.618034f,
            -0.15478952f, -1.618034f,

            -1.4910094f, -0.64721346f,
            -0.4702282f, -0.6472136f,
            -0.76084524f, 0.2472136f,
            -1.5866746f, -0.35278606f,
            -1.4910094f, -0.64721346f,
            0.0f, 0.8f,

            -0.76084524f, 0.2472136f,
            -0.4702282f, -0.6472136f,
            0.4702282f, -0.6472136f,
            0.76084524f, 0.2472136f,
            0.0f, 0.8f
        )
        outlineBuffer = BufferUtils.toFloatBuffer(outlineVertexData)
    }

    /**
     * Fills the centre and then outlines it in black at the current matrix; a colour number
     * outside 0–11 throws. It leaves GL_LINE_SMOOTH on and the vertex pointer on outlineBuffer,
     * which is why each draw binds its buffer again before drawing.
     */
    private fun drawPentagon(gl: GL10, colorIndex: Int) {
        val color = this.colors[colorIndex]
        gl.glPushMatrix()
        gl.glColor4f(color[0], color[1], color[2], 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.faceBuffer)
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 40, 7)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glColor4f(0f, 0f, 0f, 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.outlineBuffer)
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 50, 6)
        gl.glPopMatrix()
    }

    /**
     * idx holds eleven colour numbers (cells 0–9, centre 10). rot.first spins the face about the
     * vertical axis and rot.second spins it within its own plane. base 0 sets the face flat on
     * top, and any other value tilts it into the ring. has chooses the turning part of up_idx
     * (true) or the rest (false).
     */
    private fun drawFaceGroup(
        gl: GL10, idx: IntArray, rot: Pair<Float, Float>,
        base: Int, up_idx: IntArray, has: Boolean
    ) {
        // The four pushes here match the four pops at the end; the caller's matrix comes back
        // unchanged only while they stay balanced.
        gl.glPushMatrix()
        gl.glRotatef(rot.first, 0f, -1f, 0f)
        gl.glPushMatrix()
        // The top face is lifted 2.5 along Y; a ring face is tilted 206.565° about -X and then
        // moved 0.1 along Y and 2.58 along -Z.
        if (base==0) {
            gl.glTranslatef(
                0f, 2.50f, 0f
            )
        } else {
            gl.glRotatef(206.565f, -1f, 0f, 0f)
            gl.glTranslatef(
                0f, 0.1f, -2.58f
            )
        }
        gl.glPushMatrix()
        // A 90° turn about X moves the XY-plane geometry into a horizontal plane; a ring face gets
        // a half turn about Y instead.
        if(base==0) {
            gl.glRotatef(90f, -1f, 0f, 0f)
        }else {
            gl.glRotatef(180f, 0f, 1f, 0f)
        }
        gl.glPushMatrix()
        gl.glRotatef(rot.second, 0f, 0f, 1f)
        // With has true, a cell is drawn when up_idx has one entry or contains it; with has false
        // the test is the exact opposite, so one call of each kind draws each cell once. Example:
        // [6, 7, 8] draws cells 6–8 in the turning pass and 0–5 and 9 in the other, while [] draws
        // nothing and then all ten.
        for (i in 0 until 10) {
            if (has && up_idx.size == 1 ||
                has && up_idx.contains(i) ||
                !has && up_idx.size == 0 ||
                !has && !up_idx.contains(i) && up_idx.size != 1
            ) this.drawCell(gl, i, idx[i])
        }
        // The centre, index 10, follows the same rule: [0] puts it in the turning pass, while [6,
        // 7, 8] or [] leave it to the other pass.
        if (has && up_idx.contains(10) ||has && up_idx.size == 1){
            this.drawPentagon(gl, idx[10])
        } else if (!has && !up_idx.contains(10) && up_idx.size != 1){
            this.drawPentagon(gl, idx[10])
        }
        gl.glPopMatrix()
        gl.glPopMatrix()
        gl.glPopMatrix()
        gl.glPopMatrix()
    }

    /**
     * Fills vertices 4n to 4n+3 of faceBuffer and outlines vertices 5n to 5n+4 of outlineBuffer; n
     * = 3 reads fill vertices 12–15 and outline vertices 15–19. n must stay within 0–9 to keep to
     * the cell ranges.
     */
    private fun drawCell(gl: GL10, n: Int, index: Int) {
        val color = this.colors[index]

        gl.glPushMatrix()

        gl.glColor4f(color[0], color[1], color[2], 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.faceBuffer)
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, n * 4, 4)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glColor4f(0f, 0f, 0f, 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.outlineBuffer)
        gl.glDrawArrays(GL10.GL_LINE_STRIP, n * 5, 5)
        gl.glPopMatrix()
    }

    /**
     * first chooses slots 0–5 or 6–11. Colours come from the state's sticker image at
     * mapFace(slot), while image and rots are indexed by the slot itself, so a caller's image must
     * be in slot order.
     */
    private fun drawHalf(
        gl: GL10, first: Boolean, image: Array<IntArray>, isRotate: Boolean
    ) {
        // Per slot, the first value spins the face about the vertical axis and the second spins it
        // within the face. Slots 1–5 and 7–11 step 0, 72, 144, 216 and 288 around the ring; for
        // example, slot 8 turns 72° around the axis and 216° within the face.
        val rots: Array<Pair<Float, Float>> = arrayOf(
            Pair(0f, 0f),
            Pair(0f, -144f),
            Pair(72f, -72f),
            Pair(144f, 0f),
            Pair(216f, 72f),
            Pair(288f, -216f),
            Pair(0f, -72f),
            Pair(0f, -216f),
            Pair(72f, 216f),
            Pair(144f, -72f),
            Pair(216f, 0f),
            Pair(288f, 72f)
        )

        for (i in 0 until 6) {
            val ii: Int = if (first) {
                i
            } else {
                i + 6
            }
            val mapped = this.mapFace(ii)
            // Holds only while state is a MegaminxState. Its image must hold at least
            // 12 faces with 11 sticker colours each, and every colour must be a valid index into
            // colors (0 to 11).
            val idx: IntArray = this.state.stickerImage<Array<IntArray>>()[mapped]
            val up_idx = image[ii]
            val rot: Pair<Float, Float> = rots[ii]
            // The loop index i (0–5), not the slot, is passed as base, so the first face of each
            // half sits on top and the other five form its ring.
            this.drawFaceGroup(gl, idx, rot, i, up_idx, isRotate)
        }
    }

    /**
     * Maps a drawing slot to a face of the sticker image. The results for 0–11 use each of 0–11
     * once; for example, slot 3 reads face 1 and slot 11 reads face 8. Any input outside 0–10,
     * negatives included, gives 8.
     */
    fun mapFace(face: Int): Int {
        return when(face) {
            0 -> 0
            1 -> 4
            2 -> 5
            3 -> 1
            4 -> 2
            5 -> 3
            6 -> 6
            7 -> 9
            8 -> 10
            9 -> 11
            10 -> 7
            else -> 8
        }
    }

    /**
     * Both getters return the nullable fields directly.
     */
    override val bitmaps: Array<Shape>?
        get() = this.sprites

    override val textureIds: IntArray?
        get() = faceMap

    /**
     * The first half is raised 0.1. The second is flipped 180° about X and then moved 0.2 along
     * the flipped Y, which points down, so it ends 0.1 below the origin and 0.2 from the first
     * half. isRotate true draws only what image marks as turning.
     */
    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        gl.glPushMatrix()
        gl.glTranslatef(0f, 0.1f, 0f)
        this.drawHalf(gl, true, image, true)
        gl.glPushMatrix()
        gl.glRotatef(180f, 1f, 0f, 0f)
        gl.glTranslatef(0f, 0.2f, 0f)
        this.drawHalf(gl, false, image, true)
        gl.glPopMatrix()
        gl.glPopMatrix()
    }

    /**
     * Uses the same placement as drawAfterTurn with isRotate false, so for the same image it draws
     * exactly the stickers that drawAfterTurn leaves out.
     */
    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        gl.glPushMatrix()
        gl.glTranslatef(0f, 0.1f, 0f)
        this.drawHalf(gl, true, image, false)
        gl.glPushMatrix()
        gl.glRotatef(180f, 1f, 0f, 0f)
        gl.glTranslatef(0f, 0.2f, 0f)
        this.drawHalf(gl, false, image, false)
        gl.glPopMatrix()
        gl.glPopMatrix()
    }

    /**
     * Moves ending in "--" or "2" turn through two fifths of a circle, 144°. Moves ending in "++"
     * turn the same amount the other way. Every other move turns one fifth, 72°.
     */
    override fun getFullTurnAngle(turn: String): Float {
        if (turn.endsWith("--") || turn.endsWith("2")) {
            return 144f
        }

        if (turn.endsWith("++")) {
            return -144f
        }
        // Any other ending, such as "U" or "R'", returns 72, so the direction of a single-step
        // move does not depend on its suffix here.
        return 72f
    }

    /**
     * Returns the faces array itself rather than a copy, in the order set in init.
     */
    override val moves: Array<Face>
        get() = this.faces
}
