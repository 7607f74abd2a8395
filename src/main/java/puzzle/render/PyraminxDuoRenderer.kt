/*
 * Draws a Pyraminx Duo state with OpenGL ES as four flat triangular faces, each made of four
 * pieces coloured by the state's sticker values. beginRender shifts the whole model by offset.
 * beginFace then places each face. drawPiece fills and outlines one piece from the shared vertex
 * buffer that buildGeometry fills once at construction. Piece 0 is a centre triangle, and pieces
 * 1..3 reuse one corner region turned about the face normal. moves gives the four animated turns,
 * each with an axis and the pieces that move on each face.
 */
package puzzle.render

import app.geometry.BufferUtils
import app.geometry.GeometryUtils
import points.FloatPair
import puzzle.math.Vector3
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import theme.ThemeColors
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.sqrt

@Suppress("PrivatePropertyName")
open class PyraminxDuoRenderer : PieceRenderer(
    AnimationSettings
        .AnimationSettingsBuilder()
        .withDuration(10)
        .withCullEnabled(false)
        .build()
) {

    /**
     * getPieceImages casts this to PyraminxDuoState, so a state of any other type makes that cast
     * throw.
     */
    override var state: Puzzle.PuzzleState = PyraminxDuoPuzzle().solvedState
    protected lateinit var vertexBuffer: FloatBuffer
    /**
     * The same shift is used by beginRender's translation and added to the R, L and B axes, so the
     * drawn model and those axes move together; U's axis is not shifted.
     */
    protected val offset: Vector3 = Vector3(0f, .25f, 0f)
    protected val PYRAMINX_COLORS = 4
    /**
     * Indexed by sticker value: 0..3 are the face colours and 4 is the inner colour.
     */
    protected val faceColors =
        arrayOf(
            ThemeColors.front,
            ThemeColors.right,
            ThemeColors.left,
            ThemeColors.bottom,
            ThemeColors.inner
        )

    init {
        buildGeometry()
    }

    /**
     * Piece 0 is vertices 0..2, the three centres. Every other piece is vertices 3..8, the one
     * corner region that drawPiece rotates into place.
     */
    private fun getPieceRange(piece: Int): Array<Int> {
        val off: Int
        val len: Int
        if (piece == 0) {
            off = 0
            len = 3
        } else {
            off = 3
            len = 6
        }
        return arrayOf(off, len)
    }

    override fun drawPiece(gl: GL10, piece: Int, image: Int) {
        val rgb = faceColors[image]
        val array = getPieceRange(piece)
        val off = array[0]
        val len = array[1]
        gl.glPushMatrix()
        if (piece != 0) {
            // Piece 1 needs no turn, piece 2 turns by -120 degrees and piece 3 by -240 degrees, so
            // one region serves all three corners.
            gl.glRotatef((piece - 1) * -120f, 0f, 0f, 1f)
        }
        gl.glColor4f(rgb.red, rgb.green, rgb.blue, 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, off, len)
        gl.glColor4f(0f, 0f, 0f, 0f)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glDrawArrays(GL10.GL_LINE_LOOP, off, len)
        gl.glPopMatrix()
    }

    /**
     * Returns how many matrices it pushed: 4 for face 3 and 3 for the others, just as beginRender
     * returns 1 for its single push.
     */
    override fun beginFace(gl: GL10, face: Int): Int {
        return if (face == 3) {
            gl.glPushMatrix()
            gl.glTranslatef(0f, (-sqrt(3.0) / 2.0).toFloat(), 0f)
            gl.glPushMatrix()
            gl.glRotatef(-90f, 1f, 0f, 0f)
            gl.glPushMatrix()
            gl.glRotatef(120f, 0f, 0f, 1f)
            gl.glPushMatrix()
            gl.glRotatef(180f, 0f, 1f, 0f)
            4
        } else {
            // Side faces 0..2 sit 120 degrees apart about the vertical axis, while face 3 is laid
            // flat underneath the model.
            gl.glPushMatrix()
            gl.glRotatef(face * 120f, 0f, 1f, 0f)
            gl.glPushMatrix()
            gl.glTranslatef(0f, -.05f, 0.5760254f)
            gl.glPushMatrix()
            gl.glRotatef(-19.471f, 1f, 0f, 0f)
            3
        }
    }

    override fun beginRender(gl: GL10): Int {
        gl.glPushMatrix()
        gl.glTranslatef(offset.x.toFloat(), offset.y.toFloat(), offset.z.toFloat())
        return 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPieceImages(face: Int): IntArray {
        return (state as PyraminxDuoPuzzle.PyraminxDuoState).getImage()[face]
    }

    override val faceCount: Int
        get() = PYRAMINX_COLORS

    override val pieceCount: Int
        get() = 4

    protected open fun buildGeometry() {
        val len = 2f
        // With len 2 this is 1/sqrt(3) ≈ 0.577, which puts the centres at (-0.5, -0.289), (0.5,
        // -0.289) and (0, 0.577).
        val centerHeight = .5f / (sqrt(3.0).toFloat()) * len
        val _pyraminx_corners = arrayOf(
            FloatPair(-1.5f, -(sqrt(3.0) / 2.0).toFloat()),
            FloatPair(1.5f, -(sqrt(3.0) / 2.0).toFloat()),
            FloatPair(0f, sqrt(3.0).toFloat())
        )
        val _pyraminx_centers = arrayOf(
            FloatPair(-.5f, -(sqrt(3.0) / 2.0).toFloat() + centerHeight),
            FloatPair(.5f, -(sqrt(3.0) / 2.0).toFloat() + centerHeight),
            FloatPair(0f, centerHeight)
        )
        val _pyraminx_borders = arrayOf(
            _pyraminx_centers[2], GeometryUtils.midpoint(_pyraminx_centers[2], _pyraminx_centers[1]), GeometryUtils.midpoint(_pyraminx_corners[2], _pyraminx_corners[1]),
            _pyraminx_corners[2], GeometryUtils.midpoint(_pyraminx_corners[0], _pyraminx_corners[2]), GeometryUtils.midpoint(_pyraminx_centers[0], _pyraminx_centers[2])
        )
        // Holds 9 vertices of 2 floats each, 18 floats in all: the 3 centres first, then the 6
        // border points that getPieceRange's offsets assume.
        var floatArray = floatArrayOf()
        for (i in 0 until 3) floatArray = floatArray.plus(floatArrayOf(_pyraminx_centers[i].x, _pyraminx_centers[i].y))
        for (pt in _pyraminx_borders) floatArray = floatArray.plus(floatArrayOf(pt.x, pt.y))
        vertexBuffer = BufferUtils.toFloatBuffer(floatArray)
    }

    /**
     * positions lists, for each face 0..3, the pieces that turn with the move. For example, U
     * moves pieces 0 and 1 on each side face and nothing on face 3.
     */
    override val moves: Array<Face>
        get() = arrayOf(
            Face(
                character = "U",
                axis = Vector3(0f, 1f, 0f),
                positions = arrayOf(intArrayOf(0, 1), intArrayOf(0, 1), intArrayOf(0, 1), intArrayOf())
            ),
            Face(
                character = "R",
                axis = Vector3(1.5f, -(sqrt(3.0) / 2.0).toFloat(), (sqrt(3.0) / 2.0).toFloat()).add(offset),
                positions = arrayOf(intArrayOf(0, 2), intArrayOf(0, 3), intArrayOf(), intArrayOf(0, 2))
            ),
            Face(
                character = "L",
                axis = Vector3(-1.5f, -(sqrt(3.0) / 2.0).toFloat(), (sqrt(3.0) / 2.0).toFloat()).add(offset),
                positions = arrayOf(intArrayOf(0, 3), intArrayOf(), intArrayOf(0, 2), intArrayOf(0, 1))
            ),
            Face(
                character = "B",
                axis = Vector3(0f, -(sqrt(3.0) / 2.0).toFloat(), -sqrt(3.0).toFloat()).add(offset),
                positions = arrayOf(intArrayOf(), intArrayOf(0, 2), intArrayOf(0, 3), intArrayOf(0, 3))
            )
        )
}
