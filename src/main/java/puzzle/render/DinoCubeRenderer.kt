/*
 * Draws a dino cube with OpenGL ES 1.x fixed-function calls. Each of the six faces is a flat
 * square cut into four triangles, and each triangle is coloured from the DinoCubeState image.
 * drawBeforeTurn and drawAfterTurn both pass every face through drawFace, which uses per-face
 * lists of piece indices to draw either the pieces outside those lists or only the pieces inside
 * them. drawPiece places the shared triangle buffer on a face by translating with faceOffsets and
 * rotating with the inherited faceRotations.
 */
package puzzle.render

import shapes.Shape
import puzzle.math.Vector3
import app.geometry.BufferUtils
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle.DinoCubeState
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

open class DinoCubeRenderer : BaseCubeRenderer(
    AnimationSettings.AnimationSettingsBuilder().withDuration(10).withCullEnabled(false).build()
) {
    override val textureIds: IntArray?
        get() = null
    override val bitmaps: Array<Shape>?
        get() = null
    override var state: PuzzleState = DinoCubePuzzle().solvedState

    private fun drawFace(
        gl: GL10,
        face: Int,
        rotationImages: Array<IntArray>,
        isRotating: Boolean
    ) {
        val faceRotation = faceRotations[face]
        val faceTranslation = faceOffsets[face]
        // state must be a DinoCubeState, or this cast throws ClassCastException.
        val puzzleState = state as DinoCubeState
        val image = puzzleState.getImage()[face]
        val imageRows = rotationImages[face]
        // The two passes split the four pieces between them. With the list [1, 2], the rotating
        // pass draws pieces 1 and 2 and the still pass draws 0 and 3. An empty list draws all four
        // in the still pass and none in the rotating one.
        for (i in 0..3) {
            if (if (isRotating) {
                    imageRows.isNotEmpty() && imageRows.contains(i)
                } else {
                    imageRows.isEmpty() || !imageRows.contains(i)
                }
            ) {
                drawPiece(gl, i, faceTranslation, faceRotation, image)
            }
        }
    }

    private fun drawPiece(
        gl: GL10,
        piece: Int,
        faceTranslation: Vector3,
        faceRotation: Pair<Float, Vector3>,
        image: IntArray
    ) {
        // The three pushes are matched by the three pops at the end, so the matrix is back to its
        // prior state for the next piece.
        gl.glPushMatrix()

        // translate
        gl.glTranslatef(
            faceTranslation.x.toFloat(),
            faceTranslation.y.toFloat(),
            faceTranslation.z.toFloat()
        )
        gl.glPushMatrix()

        // rotate
        gl.glRotatef(
            faceRotation.first,
            faceRotation.second.x.toFloat(),
            faceRotation.second.y.toFloat(),
            faceRotation.second.z.toFloat()
        )
        gl.glPushMatrix()

        // set color
        val color = colors[image[piece]]
        // The colour index comes from image[piece] and has to lie inside colors.
        gl.glColor4f(color[0], color[1], color[2], 1.0f)

        // set vertex data
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)

        // draw face
        val drawStride = piece * 3
        // Each piece owns three consecutive vertices, so piece 3 draws vertices 9 to 11.
        gl.glDrawArrays(GL10.GL_TRIANGLES, drawStride, 3)

        // draw edge outline
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        // The outline reuses the same three vertices in black, and GL_LINE_SMOOTH stays enabled
        // after this method returns.
        gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f)
        gl.glDrawArrays(GL10.GL_LINE_LOOP, drawStride, 3)
        gl.glPopMatrix()
        gl.glPopMatrix()
        gl.glPopMatrix()
    }

    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) {
            drawFace(gl, i, image, true)
        }
    }

    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (i in 0..5) {
            drawFace(gl, i, image, false)
        }
    }

    /**
     * Each turn gives an axis and, for faces 0 to 5, lists of piece indices in the same layout
     * that drawFace reads as rotationImages.
     */
    override val moves: Array<Face> = arrayOf(
        Face(
            "F", Vector3(1f, 1f, 1f), arrayOf(
                intArrayOf(1, 2), intArrayOf(0, 3),
                intArrayOf(0, 1), intArrayOf(), intArrayOf(), intArrayOf()
            )
        ),
        Face(
            "R",
            Vector3(1f, -1f, -1f), arrayOf(
                intArrayOf(), intArrayOf(1, 2),
                intArrayOf(), intArrayOf(1, 2),
                intArrayOf(), intArrayOf(2, 3)
            )
        ),
        Face(
            "UR",
            Vector3(1f, 1f, -1f), arrayOf(
                intArrayOf(0, 1), intArrayOf(0, 1),
                intArrayOf(), intArrayOf(),
                intArrayOf(), intArrayOf(0, 3)
            )
        ),
        Face(
            "L",
            Vector3(-1f, -1f, 1f), arrayOf(
                intArrayOf(), intArrayOf(),
                intArrayOf(2, 3), intArrayOf(0, 3),
                intArrayOf(1, 2), intArrayOf()
            )
        ),
        Face(
            "UL",
            Vector3(-1f, 1f, 1f), arrayOf(
                intArrayOf(2, 3), intArrayOf(),
                intArrayOf(0, 3), intArrayOf(),
                intArrayOf(0, 1), intArrayOf()
            )
        ),
        Face(
            "B",
            Vector3(-1f, 1f, -1f), arrayOf(
                intArrayOf(0, 3), intArrayOf(),
                intArrayOf(), intArrayOf(),
                intArrayOf(0, 3), intArrayOf(0, 1)
            )
        )
    )

    /**
     * The twelve (x, y) vertices form four triangles that meet at (0, 0): piece 0 is the top, 1
     * the right, 2 the bottom and 3 the left quarter of the square from -1 to 1.
     */
    private val faceVertices = floatArrayOf(
        -1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f,
        1f, 1f, 1f, -1f, 0f, 0f, 1f, -1f, -1f, -1f, -1f, 1f, 0f, 0f, -1f, -1f
    )

    /**
     * This has to stay after faceVertices, because Kotlin runs property initialisers in
     * declaration order.
     */
    private val vertexBuffer: FloatBuffer = BufferUtils.toFloatBuffer(faceVertices)

    /**
     * Faces lie one unit out along +y, +x, +z, -y, -x and -z. Each faceRotations entry turns the
     * square's normal +z toward the same direction; for example, face 0's -90 degrees about x
     * takes +z to +y.
     */
    private val faceOffsets = arrayOf(
        Vector3(0f, 1f, 0f),
        Vector3(1f, 0f, 0f),
        Vector3(0f, 0f, 1f),
        Vector3(0f, -1f, 0f),
        Vector3(-1f, 0f, 0f),
        Vector3(0f, 0f, -1f)
    )
}
