/*
 * Draws a Pyraminx as four faces of nine flat triangular stickers, using GL10 vertex arrays. Each
 * frame, drawBeforeTurn and drawAfterTurn walk the four faces and read each face's row of the
 * state's sticker image through remapFace. isStickerVisible sends each sticker to either the
 * static or the turning pass. drawFace places a face in 3D and maps its slots to image indices
 * with getStickerOrder, and drawSticker fills and outlines one triangle from the shared vertex
 * buffer.
 */
package puzzle.render

import org.renvefen.tnoodle.puzzle.stickerImage
import app.geometry.BufferUtils
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.math.Vector3
import shapes.Shape

/**
 * With culling off, stickers draw whichever side faces the camera. A 10 ms period makes a
 * 120-degree turn take about 1.2 s.
 */
class PyraminxRenderer : PuzzleRenderer(
    AnimationSettings.AnimationSettingsBuilder()
        .withCullEnabled(false)
        .withRotationX(0f)
        .withRotationY(0f)
        .withDuration(10)
        .build()
) {

    /**
     * Starts solved; drawing reads its sticker image, so any state type without a 4 x 9 image
     * fails.
     */
    override var state: Puzzle.PuzzleState = PyraminxPuzzle().getSolvedState()
    private var pieces: Array<Shape>? = null
    private var stickerMap: IntArray? = null

    /**
     * Rows are indexed by the sticker-image values, so each value must lie between 0 and 4.
     */
    private val faceColors = arrayOf<FloatArray>(
        floatArrayOf(0f, 1f, 0f),
        floatArrayOf(1f, 1f, 0f),
        floatArrayOf(1f, 0f, 0f),
        floatArrayOf(0f, 0f, 1f),
        floatArrayOf(.26f, .26f, .26f)
    )

    //x, y
    private val vertices = floatArrayOf(
        -0.5f, 0f, 0.5f, 0f, 0f, +0.8660254f, -1f, -0.8660254f, 0f, -0.8660254f, -.5f, 0f,
        -0.5f, 0f, 0f, -0.8660254f, .5f, 0f, 1f, -0.8660254f, 0f, -0.8660254f, .5f, 0f,
        -1.5f, -1.7320508f, -.5f, -1.7320508f, -1f, -0.8660254f, -1f, -0.8660254f, -.5f, -1.7320508f, -0f, -0.8660254f,
        -.5f, -1.7320508f, +.5f, -1.7320508f, 0f, -0.8660254f, -0f, -0.8660254f, +.5f, -1.7320508f, 1f, -0.8660254f,
        .5f, -1.7320508f, 1f, -0.8660254f, 1.5f, -1.7320508f
    )
    /**
     * Holds nine triangles of three x,y vertices, 54 floats in all. They form rows of 1, 3 and 5
     * side-1 stickers making one big triangle from y ≈ 0.866 down to y ≈ -1.732, and sticker i
     * uses vertices 3i to 3i+2.
     */
    private val vBuffer: FloatBuffer = BufferUtils.toFloatBuffer(vertices)


    /**
     * Lifts the model by 0.25 on y. The same shift is added to the R, L and B axis vectors; R, for
     * example, becomes (1.5, about -0.616, about 0.866).
     */
    private val offset = Vector3(0f, 0.25f, 0f)
    /**
     * For each drawn face 0 to 3, a move lists the sticker slots in its turning layer, and an
     * empty list keeps that face out of the turn. U, for example, leaves face 0 alone and turns
     * slots 0 to 3 on the others.
     */
    private val faces = arrayOf<Face>(
        Face(
            "U",
            Vector3(0f, 1f, 0f),
            arrayOf<IntArray>(
                IntArray(0),
                intArrayOf(0, 1, 2, 3),
                intArrayOf(0, 1, 2, 3),
                intArrayOf(0, 1, 2, 3)
            )
        ),
        Face(
            "R",
            Vector3(1.5f, -0.8660254f, 0.8660254f).add(offset),
            arrayOf<IntArray>(
                intArrayOf(8, 3, 6, 7),
                intArrayOf(8, 3, 6, 7),
                intArrayOf(4, 1, 5, 6),
                IntArray(0)
            )
        ),
        Face(
            "L",
            Vector3(-1.5f, -0.8660254f, 0.8660254f).add(offset),
            arrayOf<IntArray>(
                intArrayOf(4, 1, 5, 6),
                intArrayOf(4, 1, 5, 6),
                IntArray(0),
                intArrayOf(8, 3, 6, 7)
            )
        ),
        Face(
            "B",
            Vector3(0f, -0.8660254f, -1.7320508f).add(offset),
            arrayOf<IntArray>(
                intArrayOf(0, 1, 2, 3),
                IntArray(0),
                intArrayOf(8, 3, 6, 7),
                intArrayOf(4, 1, 5, 6)
            )
        )
    )

    override val moves: Array<Face>
        get() = faces

    override val bitmaps: Array<Shape>?
        get() = pieces

    override val textureIds: IntArray?
        get() = stickerMap

    /**
     * In the static pass isRotate is false, so each face draws the stickers its image[i] list
     * leaves out.
     */
    override fun drawBeforeTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        gl.glPushMatrix()

        gl.glTranslatef(offset.x, offset.y, offset.z)
        for (i in 0..3) {
            // Face i reads image row remapFace(i), so face 0 reads row 1.
            val order = state.stickerImage<Array<IntArray>>()[remapFace(i)]
            drawFace(gl, order, i, false, image[i], turn)
        }
        gl.glPopMatrix()
    }

    override fun drawAfterTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        gl.glPushMatrix()
        gl.glTranslatef(offset.x, offset.y, offset.z)
        for (i in 0..3) {
            val order = state.stickerImage<Array<IntArray>>()[remapFace(i)]
            drawFace(gl, order, i, true, image[i], turn)
        }
        gl.glPopMatrix()
    }

    /**
     * Every tip and layer turn uses 120 degrees, a third of a revolution.
     */
    override fun getFullTurnAngle(turn: String): Float {
        return 120.toFloat()
    }

    private fun drawFace(
        gl: GL10,
        image: IntArray,
        face: Int,
        isRotate: Boolean,
        rotationImage: IntArray,
        turn: String
    ) {
        // order maps each geometry slot to a sticker-image index. On face 0, for example, slot 0,
        // the top triangle, takes image[6].
        val order = getStickerOrder(face)
        if (face == 0) {
            gl.glPushMatrix()

            // Face 0 is lowered and laid flat by the -90 degree turn about x.
            gl.glTranslatef(0f, -0.8660254f, 0f)
            gl.glPushMatrix()
            gl.glRotatef(-90f, 1f, 0f, 0f)
            gl.glPushMatrix()
            // The vertex triangle's centroid sits at y ≈ -0.866, so this shift centres it before
            // the outer transforms apply.
            gl.glTranslatef(0f, 0.8660254f, 0f)
            for (i in 0..8) {
                if (isStickerVisible(isRotate, rotationImage, turn, i)) {
                    drawSticker(gl, faceColors[image[order[i]]], i)
                }
            }
            gl.glPopMatrix() //center
            gl.glPopMatrix() //side
            gl.glPopMatrix() //top
        } else {
            gl.glPushMatrix()
            var offsetRotation = 0f
            // Faces 1, 2 and 3 are the same slanted face, spun 0, 120 and -120 degrees about y.
            if (face == 2) {
                offsetRotation = 120f
            } else if (face == 3) {
                offsetRotation = -120f
            }
            gl.glRotatef(offsetRotation, 0f, 1f, 0f)
            gl.glPushMatrix()

            // The face is pushed forward and tilted back by a fixed angle, then centred as for
            // face 0.
            gl.glTranslatef(0f, -.05f, 0.5760254f)
            gl.glPushMatrix()
            gl.glRotatef(-19.471222f, 1f, 0f, 0f)
            gl.glPushMatrix()

            gl.glTranslatef(0f, 0.8660254f, 0f)
            for (i in 0..8) {
                if (isStickerVisible(isRotate, rotationImage, turn, i)) {
                    drawSticker(gl, faceColors[image[order[i]]], i)
                }
            }
            gl.glPopMatrix() //center
            gl.glPopMatrix() //b or l
            gl.glPopMatrix() //offsetreset
            gl.glPopMatrix() //moved face
        }
    }

    // Decides whether sticker i belongs to the pass being drawn (turning layer or static part).
    private fun isStickerVisible(
        isRotate: Boolean,
        rotationImage: IntArray,
        turn: String,
        i: Int
    ): Boolean {
        // In the turning pass, a lowercase turn draws only the first listed slot, so "r" on face 0
        // turns slot 8 alone. Any other turn draws every listed slot.
        if (isRotate && rotationImage.size > 0) {
            if (turn[0].isLowerCase()) {
                return rotationImage[0] == i
            }
            return rotationImage.contains(i)
        }
        if (isRotate && rotationImage.size == 0) {
            return false
        }
        // These static branches are the exact complement of the turning ones, so each sticker is
        // drawn in exactly one pass.
        if (!isRotate && rotationImage.size == 0) {
            return true
        }
        if (turn[0].isLowerCase() && rotationImage[0] != i) {
            return true
        }
        return !rotationImage.contains(i)
    }

    /**
     * Fills triangle index from vBuffer at two floats per vertex, then outlines the same three
     * vertices as a line loop in black with zero alpha.
     */
    private fun drawSticker(gl: GL10, color: FloatArray, index: Int) {
        gl.glPushMatrix()
        gl.glColor4f(color[0], color[1], color[2], 1f)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vBuffer)
        gl.glDrawArrays(GL10.GL_TRIANGLES, index * 3, 3)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glColor4f(0f, 0f, 0f, 0f)
        gl.glDrawArrays(GL10.GL_LINE_LOOP, index * 3, 3)
        gl.glPopMatrix()
    }

    /**
     * Maps a drawn face to its sticker-image row by swapping 0 with 1 and 2 with 3; any other
     * index throws.
     */
    fun remapFace(face: Int): Int {
        var newFace = 0
        when (face) {
            2 -> newFace = 3
            1 -> newFace = 0
            0 -> newFace = 1
            3 -> newFace = 2
            else -> throw Exception("Unidentified Face")
        }
        return newFace
    }

    companion object FaceTable {
        const val PIECE_COUNT: Int = 8

        /**
         * Uses the space-separated form that runAlgorithm splits, and its lowercase r, l and b
         * take the single-slot path in isStickerVisible.
         */
        private const val SAMPLE_SCRAMBLE =
            "R U L B r l b U' R"

        /**
         * Holds one slot-to-index table per drawn face. Faces 1 and 2 share the same order, and
         * any other index throws.
         */
        fun getStickerOrder(face: Int): IntArray {
            return when (face) {
                0 -> intArrayOf(6, 8, 7, 5, 0, 1, 2, 4, 3)
                1 -> intArrayOf(0, 8, 1, 2, 6, 7, 5, 4, 3)
                2 -> intArrayOf(0, 8, 1, 2, 6, 7, 5, 4, 3)
                3 -> intArrayOf(3, 2, 4, 5, 0, 1, 8, 7, 6)
                else -> throw Exception("Unidentified Face")
            }
        }
    }
}
