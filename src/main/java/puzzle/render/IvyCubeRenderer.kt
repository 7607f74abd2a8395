/*
 * Draws an Ivy Cube with OpenGL ES 1.x, building each of the six faces from one flat template in
 * the z=0 plane. The template has a lens-shaped middle piece, made of two quarter-circle fans, and
 * two corner pieces. The init block fills frontArc and backArc once, and drawFace places the
 * template with a translation and two rotations taken from the per-face tables. drawBeforeTurn and
 * drawAfterTurn walk the faces in the same order and take colours from the state image through
 * mapFaceIndex. They split each face's pieces between them by the image argument, so the two calls
 * together draw every piece once.
 */
package puzzle.render

import app.geometry.BufferUtils
import puzzle.math.Vector3
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import shapes.Shape
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.cos
import kotlin.math.sin

/**
 * Culling is off, so the flat fans show whatever way their winding ends up after each face's
 * rotations. GL_FRONT only takes effect if culling is later enabled.
 */
class IvyCubeRenderer : BaseCubeRenderer(
    AnimationSettings.AnimationSettingsBuilder()
        .withCullEnabled(false)
        .withCullFace(GL10.GL_FRONT)
        .withRotationX(0f)
        .withRotationY(0f)
        .withDuration(10L)
        .build()
) {
    companion object {
        const val STATE_COUNT = 8

        private val PUZZLE_NAME = IvyCubePuzzle::class.java.simpleName
    }

    /**
     * Each move has six inner arrays of piece numbers, all within 0..2. This matches the numbering
     * drawFace checks in image: 0 is the middle lens, 1 is the top corner and 2 is the bottom
     * corner.
     */
    override val moves: Array<Face> = arrayOf(
        Face("R", Vector3(1f, 1f, -1f), arrayOf(intArrayOf(), intArrayOf(0, 1), intArrayOf(), intArrayOf(0, 1), intArrayOf(), intArrayOf(0, 1))),
        Face("L", Vector3(-1f, 1f, 1f), arrayOf(intArrayOf(0, 2), intArrayOf(), intArrayOf(0, 1), intArrayOf(), intArrayOf(), intArrayOf(0, 2))),
        Face("U", Vector3(-1f, 1f, -1f), arrayOf(intArrayOf(2), intArrayOf(1), intArrayOf(0, 1, 2), intArrayOf(0, 1, 2), intArrayOf(2), intArrayOf(0, 1, 2))),
        Face("F", Vector3(1f, 1f, 1f), arrayOf(intArrayOf(0, 1, 2), intArrayOf(0, 1, 2), intArrayOf(1), intArrayOf(1), intArrayOf(1), intArrayOf(0, 1, 2)))
    )

    private var indices: IntArray? = null
    private var pieces: Array<Shape>? = null

    override val colors: Array<FloatArray> = arrayOf(
        floatArrayOf(1f, 1f, 1f),
        floatArrayOf(1f, 0f, 0f),
        floatArrayOf(0f, 1f, 0f),
        floatArrayOf(1f, 1f, 0f),
        floatArrayOf(0f, 0f, 1f),
        floatArrayOf(1f, 0.64453f, 0f),
        floatArrayOf(0.26f, 0.26f, 0.26f)
    )

    /**
     * Both draw methods cast this to IvyCubePuzzle.IvyCubeState, so assigning any other
     * PuzzleState makes them throw.
     */
    override var state: PuzzleState = IvyCubePuzzle().IvyCubeState()

    override val bitmaps: Array<Shape>?
        get() = pieces

    override val textureIds: IntArray?
        get() = indices

    /**
     * Each array holds 91 xyz vertices: vertex 0 is the fan centre and vertices 1..90 lie on the
     * arc, which gives the count of 91 used by every glDrawArrays call.
     */
    private val frontArc: FloatArray = FloatArray(91 * 3)
    private val backArc: FloatArray = FloatArray(91 * 3)

    private var frontBuffer: FloatBuffer
    private var backBuffer: FloatBuffer

    /**
     * These tables are indexed by draw order 0..5, the same order mapFaceIndex converts. For
     * example, face 0 is moved to z=1, turned -90 degrees about z, then 0 degrees about y.
     */
    private val angles: FloatArray = floatArrayOf(0f, 90f, -90f, 180f, -90f, 90f)
    private val rotates: FloatArray = floatArrayOf(-90f, 0f, 0f, 180f, 180f, 180f)
    private val trans: Array<Vector3> = arrayOf(
        Vector3(0f, 0f, 1f),
        Vector3(1f, 0f, 0f),
        Vector3(-1f, 0f, 0f),
        Vector3(0f, 0f, -1f),
        Vector3(0f, -1f, 0f),
        Vector3(0f, 1f, 0f)
    )
    private val axis: Array<Vector3> = arrayOf(
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(1f, 0f, 0f),
        Vector3(1f, 0f, 0f)
    )
    private val rotate: Array<Vector3> = arrayOf(
        Vector3(0f, 0f, 1f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(1f, 0f, 0f),
        Vector3(1f, 0f, 0f)
    )

    /**
     * A radius of 2 with a shift of 1 puts each arc's circle centre on a corner of the 2x2 face,
     * so the arc runs corner to corner across it.
     */
    private val radius = 2f
    private val shift = radius / 2

    init {
        // Generate the front arc
        frontArc[0] = 0f
        frontArc[1] = 0f
        frontArc[2] = 0f
        // The circle is centred at (-1,-1). For example, i=0 gives (1,-1) and i=45 gives about
        // (0.414, 0.414).
        for (i in 0..89) {
            val rad = i * (Math.PI / 180)
            val x = (radius * cos(rad)).toFloat()
            val y = (radius * sin(rad)).toFloat()
            // At i=89 the computed point would be about (-0.965, 0.9997), so the exact 90-degree
            // endpoint (-1,1) is written instead, closing the arc on the face corner.
            frontArc[3 * (i + 1)] = if (i == 89) -1f else x - shift
            frontArc[3 * (i + 1) + 1] = if (i == 89) 1f else y - shift
            frontArc[3 * (i + 1) + 2] = 0f
        }
        frontBuffer = BufferUtils.toFloatBuffer(frontArc)

        // Generate the back arc
        backArc[0] = 0f
        backArc[1] = 0f
        backArc[2] = 0f
        // The circle is centred at (1,1), and the arc is stored from index 3 on. i=180 gives
        // (-1,1), and i=269 is forced to (1,-1), so both arcs share endpoints and bound the lens.
        for (i in 180..269) {
            val rad = i * (Math.PI / 180)
            val x = (radius * cos(rad)).toFloat()
            val y = (radius * sin(rad)).toFloat()
            backArc[3 * (i - 179)] = if (i == 269) 1f else x + shift
            backArc[3 * (i - 179) + 1] = if (i == 269) -1f else y + shift
            backArc[3 * (i - 179) + 2] = 0f
        }
        backBuffer = BufferUtils.toFloatBuffer(backArc)
    }

    /**
     * Converts draw order i (0..5) into an index into the IvyCubeState image. Any other value gives 6, the
     * grey entry in colors.
     */
    override fun mapFaceIndex(i: Int): Int = when(i) {
        0 -> 2
        1 -> 1
        2 -> 5
        3 -> 4
        4 -> 3
        5 -> 0
        else -> 6
    }

    private fun drawFace(gl: GL10, angle: Float, axis: Vector3, translate: Vector3, rotate: Vector3, rotateAngle: Float, isRotate: Boolean, image: IntArray, state: IntArray) {
        gl.glPushMatrix()
        gl.glTranslatef(translate.x, translate.y, translate.z)
        gl.glRotatef(rotateAngle, rotate.x, rotate.y, rotate.z)
        // GL applies the last-specified transform to vertices first. So the template is turned by
        // angle about axis, then by rotateAngle about rotate, then translated.
        gl.glRotatef(angle, axis.x, axis.y, axis.z)

        // Middle front
        val color = colors[state[0]]
        // A piece is drawn in the pass with isRotate true only if image lists it, and in the other
        // pass only if image does not, so no piece is drawn twice.
        if ((isRotate && image.contains(0)) || (!isRotate && !image.contains(0))) {
            gl.glPushMatrix()
            gl.glColor4f(color[0], color[1], color[2], 1f)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, frontBuffer)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 91)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, frontBuffer)
            gl.glColor4f(0f, 0f, 0f, 1f)
            gl.glEnable(GL10.GL_LINE_SMOOTH)
            // The loop over vertices 1..90 outlines the arc in black and closes it with the
            // corner-to-corner chord. Vertex 0 is skipped so the fan centre is not part of the
            // outline.
            gl.glDrawArrays(GL10.GL_LINE_LOOP, 1, 90)
            gl.glPopMatrix()

            // Middle back
            gl.glPushMatrix()
            gl.glColor4f(color[0], color[1], color[2], 1f)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backBuffer)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 91)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backBuffer)
            gl.glColor4f(0f, 0f, 0f, 1f)
            gl.glEnable(GL10.GL_LINE_SMOOTH)
            gl.glDrawArrays(GL10.GL_LINE_LOOP, 1, 90)
            gl.glPopMatrix()
        }

        // Top arc
        val topColor = colors[state[1]]
        if ((isRotate && image.contains(1)) || (!isRotate && !image.contains(1))) {
            // Moving the fan centre to the corner (1,1) makes the same arc bound the top corner
            // piece instead of half the lens.
            frontArc[0] = shift
            frontArc[1] = shift
            frontArc[2] = 0f
            frontBuffer = BufferUtils.toFloatBuffer(frontArc)
            gl.glPushMatrix()
            gl.glColor4f(topColor[0], topColor[1], topColor[2], 1f)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, frontBuffer)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 91)
            gl.glPopMatrix()
            // The centre is put back at the origin and the buffer rebuilt, because the middle
            // pieces of the next face use frontBuffer with vertex 0 at the origin.
            frontArc[0] = 0f
            frontArc[1] = 0f
            frontArc[2] = 0f
            frontBuffer = BufferUtils.toFloatBuffer(frontArc)
        }

        // Bottom arc
        val bottomColor = colors[state[2]]
        if ((isRotate && image.contains(2)) || (!isRotate && !image.contains(2))) {
            // This mirrors the top arc, with the fan centred on the opposite corner (-1,-1) over
            // the back arc, and it is likewise restored afterwards.
            backArc[0] = -shift
            backArc[1] = -shift
            backArc[2] = 0f
            backBuffer = BufferUtils.toFloatBuffer(backArc)
            gl.glPushMatrix()
            gl.glColor4f(bottomColor[0], bottomColor[1], bottomColor[2], 1f)
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backBuffer)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 91)
            gl.glPopMatrix()
            backArc[0] = 0f
            backArc[1] = 0f
            backArc[2] = 0f
            backBuffer = BufferUtils.toFloatBuffer(backArc)
        }

        gl.glPopMatrix()
    }

    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) {
            // state2 is indexed through mapFaceIndex. Entries 0, 1 and 2 of each row choose the
            // colours of the middle, top and bottom pieces, and they must fall within the seven
            // entries of colors.
            val state2 = (state as IvyCubePuzzle.IvyCubeState).getImage()
            val state22 = state2[mapFaceIndex(i)]
            drawFace(gl, angles[i], axis[i], trans[i], rotate[i], rotates[i], true, image[i], state22)
        }
    }

    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) {
            val state2 = (state as IvyCubePuzzle.IvyCubeState).getImage()
            val state22 = state2[mapFaceIndex(i)]
            drawFace(gl, angles[i], axis[i], trans[i], rotate[i], rotates[i], false, image[i], state22)
        }
    }

}
