package puzzle.render

import org.renvefen.tnoodle.puzzle.stickerImage
import app.geometry.BufferUtils
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import puzzle.math.Vector3
import shapes.Shape
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the scramble library's Skewb state: six faces in its order U, R, F, D, L, B, each a
 * centre square (sticker 0) and four corner triangles (1 top left, 2 top right, 3 bottom left,
 * 4 bottom right, as the library's net shows them).
 */
class SkewbRenderer : BaseCubeRenderer(
    AnimationSettings.AnimationSettingsBuilder().withDuration(10).withCullEnabled(false).build()
) {
    override val textureIds: IntArray?
        get() = null
    override val bitmaps: Array<Shape>?
        get() = null
    override var state: PuzzleState = SkewbPuzzle().solvedState

    /** The library's colour values 0..5 are U white, R blue, F red, D yellow, L green, B orange. */
    override val colors: Array<FloatArray> = arrayOf(
        floatArrayOf(1.0f, 1.0f, 1.0f),
        floatArrayOf(0.0f, 0.0f, 1.0f),
        floatArrayOf(1.0f, 0.0f, 0.0f),
        floatArrayOf(1.0f, 1.0f, 0.0f),
        floatArrayOf(0.0f, 1.0f, 0.0f),
        floatArrayOf(1.0f, 0.5f, 0.0f),
        floatArrayOf(0.26f, 0.26f, 0.26f)
    )

    /** Each turn is a third of a circle about the corner it names; positions list per face the stickers that move. */
    override val moves: Array<Face> = arrayOf(
        Face("R", Vector3(1f, -1f, 1f), arrayOf(intArrayOf(4), intArrayOf(0, 1, 3, 4), intArrayOf(0, 2, 3, 4), intArrayOf(0, 1, 2, 4), intArrayOf(4), intArrayOf(3))),
        Face("U", Vector3(1f, 1f, -1f), arrayOf(intArrayOf(0, 1, 2, 4), intArrayOf(0, 1, 2, 4), intArrayOf(2), intArrayOf(4), intArrayOf(1), intArrayOf(0, 1, 2, 3))),
        Face("L", Vector3(-1f, -1f, -1f), arrayOf(intArrayOf(1), intArrayOf(4), intArrayOf(3), intArrayOf(0, 1, 3, 4), intArrayOf(0, 1, 3, 4), intArrayOf(0, 2, 3, 4))),
        Face("B", Vector3(1f, -1f, -1f), arrayOf(intArrayOf(2), intArrayOf(0, 2, 3, 4), intArrayOf(4), intArrayOf(0, 2, 3, 4), intArrayOf(3), intArrayOf(0, 1, 3, 4)))
    )

    /** Face-local (x right, y up) outlines: the centre square as a fan of four, then the corners of three. */
    private val vertexBuffer: FloatBuffer = BufferUtils.toFloatBuffer(
        floatArrayOf(
            -1f, 0f, 0f, 1f, 1f, 0f, 0f, -1f,
            -1f, 0f, -1f, 1f, 0f, 1f,
            0f, 1f, 1f, 1f, 1f, 0f,
            -1f, 0f, -1f, -1f, 0f, -1f,
            0f, -1f, 1f, -1f, 1f, 0f
        )
    )

    private val faceOffsets = arrayOf(
        Vector3(0f, 1f, 0f),
        Vector3(1f, 0f, 0f),
        Vector3(0f, 0f, 1f),
        Vector3(0f, -1f, 0f),
        Vector3(-1f, 0f, 0f),
        Vector3(0f, 0f, -1f)
    )

    override fun getFullTurnAngle(turn: String): Float = 120f

    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) drawFace(gl, i, image[i], false)
    }

    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) drawFace(gl, i, image[i], true)
    }

    /** A sticker listed in the turn's positions is drawn only in the turning pass, every other one only in the still pass. */
    private fun drawFace(gl: GL10, face: Int, moving: IntArray, isRotating: Boolean) {
        val stickers = state.stickerImage<Array<IntArray>>()[face]
        val (angle, axis) = faceRotations[face]
        val offset = faceOffsets[face]
        gl.glPushMatrix()
        gl.glTranslatef(offset.x, offset.y, offset.z)
        gl.glRotatef(angle, axis.x, axis.y, axis.z)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)
        for (piece in 0..4) {
            if (moving.contains(piece) != isRotating) continue
            val first = if (piece == 0) 0 else 4 + (piece - 1) * 3
            val count = if (piece == 0) 4 else 3
            val color = colors[stickers[piece]]
            gl.glColor4f(color[0], color[1], color[2], 1f)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, first, count)
            gl.glEnable(GL10.GL_LINE_SMOOTH)
            gl.glColor4f(0f, 0f, 0f, 1f)
            gl.glDrawArrays(GL10.GL_LINE_LOOP, first, count)
        }
        gl.glPopMatrix()
    }
}
