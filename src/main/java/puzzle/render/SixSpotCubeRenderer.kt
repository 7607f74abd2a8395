/*
 * Draws a six-spot cube with OpenGL ES 1.x from 2D vertex buffers built once in init. Each of six
 * faces has a disc centre (piece 0) and two L-shaped bands outside it (pieces 1 and 2).
 * drawBeforeTurn and drawAfterTurn take per-face lists of turning pieces, and drawFace splits each
 * face's three pieces between those two passes. drawPiece places a piece with the face offset and
 * rotation, then fills and outlines it, taking colours from the current state's image.
 */
package puzzle.render

import app.geometry.BufferUtils
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.cos
import kotlin.math.sin
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.math.Vector3
import shapes.Shape

/**
 * Culling is off, so the flat fans stay visible whichever way their winding ends up after the
 * rotations.
 */
class SixSpotCubeRenderer : BaseCubeRenderer(
    AnimationSettings.AnimationSettingsBuilder()
        .withDuration(10)
        .withCullEnabled(false)
        .build()
) {

    /**
     * drawFace casts this to SixSpotCubeState, so any other state type throws ClassCastException
     * there.
     */
    override var state: Puzzle.PuzzleState = SixSpotCubePuzzle().getSolvedState()
    private var pieces: Array<Shape>? = null
    private var stickerMap: IntArray? = null

    override val bitmaps: Array<Shape>?
        get() = pieces

    override val textureIds: IntArray?
        get() = stickerMap

    /**
     * Each turn has an axis and six lists, one per face index 0..5, naming the pieces that move;
     * an empty list leaves that face still. For example, R moves pieces 0 and 2 on faces 1, 3 and
     * 5.
     */
    private val faces: Array<Face> = arrayOf<Face>(
        Face(
            "R",
            Vector3(1f, -1f, -1f),
            arrayOf<IntArray>(
                intArrayOf(), intArrayOf(0, 2),
                intArrayOf(), intArrayOf(0, 2), intArrayOf(), intArrayOf(0, 2)
            )
        ),
        Face(
            "L",
            Vector3(-1f, -1f, 1f),
            arrayOf<IntArray>(
                intArrayOf(), intArrayOf(),
                intArrayOf(0, 2), intArrayOf(0, 1), intArrayOf(0, 2), intArrayOf()
            )
        ),
        Face(
            "F",
            Vector3(1f, 1f, 1f),
            arrayOf<IntArray>(
                intArrayOf(0, 2), intArrayOf(0, 1),
                intArrayOf(0, 1), intArrayOf(), intArrayOf(), intArrayOf()
            )
        ),
        Face(
            "B",
            Vector3(-1f, 1f, -1f),
            arrayOf<IntArray>(
                intArrayOf(0, 1), intArrayOf(),
                intArrayOf(), intArrayOf(), intArrayOf(0, 1), intArrayOf(0, 1)
            )
        )
    )

    override val moves: Array<Face>
        get() = faces

    /**
     * Translation that pushes a face's flat shapes out to its side of the cube.
     */
    private val faceOffsets: Array<Vector3> = arrayOf<Vector3>(
        Vector3(0f, 1f, 0f),  // U
        Vector3(1f, 0f, 0f),  // R
        Vector3(0f, 0f, 1f),  // F
        Vector3(0f, -1f, 0f),  // D
        Vector3(-1f, 0f, 0f),  // L
        Vector3(0f, 0f, -1f) // B
    )

    /**
     * Each axis runs through its own face's offset, so the rotation spins the face pattern in
     * place; for example, U at (0,1,0) turned 90° about y stays at (0,1,0).
     */
    private val faceRotations2: Array<Pair<Float, Vector3>> = arrayOf<Pair<Float, Vector3>>(
        Pair(90f, Vector3(0f, 1f, 0f)), Pair(90f, Vector3(1f, 0f, 0f)),
        Pair(0f, Vector3(1f, 0f, 0f)), Pair(-90f, Vector3(0f, 1f, 0f)),
        Pair(-90f, Vector3(1f, 0f, 0f)), Pair(0f, Vector3(1f, 0f, 0f))
    )

    // --------
    //  Drawing
    // --------
    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        // Still pass: draws every piece that is not in its face's turning list.
        for (i in 0..5) {
            drawFace(gl, i, image, false)
        }
    }

    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        // Moving pass: draws only the listed pieces.
        for (i in 0..5) {
            drawFace(gl, i, image, true)
        }
    }

    /**
     * The two isRotating branches are exact complements, so the two passes together draw each
     * piece once.
     */
    private fun drawFace(gl: GL10, face: Int, rotationImages: Array<IntArray>, isRotating: Boolean) {
        val faceRotation = faceRotations[face]

        val faceOffset = faceOffsets[face]

        // Colour indices for this face, one per piece 0..2, read from the state on every frame.
        val image = (state as SixSpotCubePuzzle.SixSpotCubeState).getImage()[face]
        val rotationImage = rotationImages[face]

        // Each face can have 3 pieces

        for (piece in 0..2) {
            // This is the same for all three pieces; the push and pop around each piece restore
            // the caller's matrix.
            val pieceRotation = faceRotations2[face]

            val pieceScale = pieceRotation.second
            gl.glPushMatrix()
            gl.glRotatef(pieceRotation.first, pieceScale.x, pieceScale.y, pieceScale.z)

            gl.glPushMatrix()
            var drawLayer = false
            if (isRotating) {
                // An empty list means nothing on this face turns, so the moving pass draws none of
                // it.
                if (rotationImage.size > 0) {
                    drawLayer = rotationImage.contains(piece)
                }
            } else {
                if (rotationImage.isEmpty() || !rotationImage.contains(piece)) {
                    drawLayer = true
                }
            }
            if (drawLayer) {
                drawPiece(gl, piece, image, faceOffset, faceRotation)
            }
            gl.glPopMatrix()

            gl.glPopMatrix()
        }
    }

    private val arcVertices: FloatBuffer

    private val leftWedge: FloatBuffer
    private val rightWedge: FloatBuffer

    private  val cornerVertices: FloatBuffer

    /**
     * Translates to the face and then orients it, so pieces 1 and 2 land in opposite corners of
     * the same face.
     */
    private fun drawPiece(gl: GL10, piece: Int, image: IntArray, faceTranslation: Vector3, faceRotation: Pair<Float, Vector3>) {
        gl.glPushMatrix()
        gl.glTranslatef(faceTranslation.x, faceTranslation.y, faceTranslation.z)

        gl.glPushMatrix() //endpiece
        val rotationAxis = faceRotation.second
        gl.glRotatef(faceRotation.first, rotationAxis.x, rotationAxis.y, rotationAxis.z)
        when (piece) {
            0 -> {
                val colorArr = colors[image[piece]]
                gl.glPushMatrix()
                gl.glColor4f(colorArr[0], colorArr[1], colorArr[2], 1.0f)
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, arcVertices)
                // The 360 arc points, one per degree, fill the radius-0.7 disc, and drawOutline
                // traces the same ring.
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 360)
                drawOutline(gl, 360, arcVertices)
                gl.glPopMatrix()
            }
            1 -> {
                gl.glPushMatrix()
                // The -90° turn about z moves the second band from the top to the right side,
                // matching the top-right outline.
                drawEdge(gl, image[piece])
                gl.glRotatef(-90f, 0f, 0f, 1f)
                drawEdge(gl, image[piece])
                gl.glPopMatrix()
                // Draws 184 of the 185 corner vertices; the loop closes from the 134° arc point
                // back to (-1,1), which is also the omitted last vertex.
                drawOutline(gl, 184, cornerVertices)
            }
            2 -> {
                gl.glPushMatrix()
                // A half turn puts piece 2's bands on the bottom and left, opposite piece 1.
                gl.glRotatef(-180f, 0f, 0f, 1f)
                drawEdge(gl, image[piece])

                gl.glRotatef(-90f, 0f, 0f, 1f)
                drawEdge(gl, image[piece])
                gl.glPopMatrix()
                gl.glPushMatrix()
                gl.glRotatef(-180f, 0f, 0f, 1f)
                drawOutline(gl, 184, cornerVertices)
                gl.glPopMatrix()
            }
        }
        gl.glPopMatrix() // endpiece
        gl.glPopMatrix()
    }

    /**
     * Fills one band between the square's top edge and the disc as two fans that meet near x=0.
     */
    private fun drawEdge(gl: GL10, piece: Int) {
        val colorArr = colors[piece]
        gl.glPushMatrix() //edge left
        gl.glColor4f(colorArr[0], colorArr[1], colorArr[2], 1.0f)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, leftWedge)
        // 50 = 3 fixed vertices + 46 arc vertices + the closing (-1,1).
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 50)
        gl.glPopMatrix() //edge left
        gl.glPushMatrix() //edge right
        gl.glColor4f(colorArr[0], colorArr[1], colorArr[2], 1.0f)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, rightWedge)
        // 51 = 2 fixed vertices + 47 arc vertices + 2 closing vertices.
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 51)

        gl.glPopMatrix() //edge right
    }

    /**
     * Black loop over the first count vertices, closed back to the first vertex.
     */
    private fun drawOutline(gl: GL10, count: Int, buffer: FloatBuffer) {
        gl.glPushMatrix()
        gl.glColor4f(0f, 0f, 0f, 1.0f)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glVertexPointer(2, GL10.GL_FLOAT,0, buffer)
        gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, count)
        gl.glPopMatrix()
    }

    companion object {
        private val PUZZLE_NAME: String = SixSpotCubePuzzle::class.java.simpleName

        const val PIECE_COUNT: Int = 8

        private const val SAMPLE_SCRAMBLE =
            "R B L F' B' F R' B' R L' R B L F' R'"
    }
    init{
        val arc=mutableListOf<Float>()

        // Vertex k lies at angle 135+k degrees and at float index 2k, giving 720 floats.
        for(i in 135 until (360+135)){
            // Converts degrees to radians.
            val angle: Double = (i * 0.017453292519943295)
            arc.addAll(listOf( cos(angle).toFloat()*0.7f, 0.7f*sin(angle).toFloat()))
        }
        arcVertices= BufferUtils.toFloatBuffer(arc.toFloatArray())

        val leftVerts= mutableListOf<Float>()
        leftVerts.addAll(listOf((-0.5f), 0.875f, (-1f), 1f,  0f, 1f))
        // Floats 628..719 are vertices 314..359, covering angles 89° to 134°, roughly from
        // (0.01,0.70) to (-0.49,0.50). The fan centre (-0.5,0.875) spans the corner, the top
        // middle (0,1), this arc and back to the corner.
        leftVerts.addAll(arc.subList(628, 720))
        leftVerts.addAll(listOf(-1f,1f))
        leftWedge= BufferUtils.toFloatBuffer(leftVerts.toFloatArray())

        val rightVerts= mutableListOf<Float>()
        rightVerts.addAll(listOf(0.5f, 0.875f, 1f, 1f))
        // Floats 538..631 are vertices 269..315, covering angles 44° to 90°, from (0.50,0.49) to
        // (0,0.70). This overlaps the left arc at 89°–90°, so no gap shows at x=0.
        rightVerts.addAll(arc.subList(538, 632))
        rightVerts.addAll(listOf( 0f, 1f, 1f,1f))

        rightWedge= BufferUtils.toFloatBuffer(rightVerts.toFloatArray())

        val cornerVerts= mutableListOf<Float>()

        cornerVerts.addAll(listOf(
            (-1f), 1f,
            1f, 1f,
            1f, (-1f),
        ))
        // Floats 358..719 cover -46° through 0° and 90° to 134°. After (-1,1)→(1,1)→(1,-1), the
        // outline encloses both bands that drawEdge fills for piece 1.
        cornerVerts.addAll(arc.subList(358, 720))
        cornerVerts.addAll(listOf(
            -1f, 1f,
        ))
        cornerVertices= BufferUtils.toFloatBuffer(cornerVerts.toFloatArray())
    }
}
