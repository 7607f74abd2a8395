/*
 * Draws an N×N×N cube puzzle with OpenGL ES 1.x. Each of six faces is rotated into place around
 * the origin and tiled with textured unit quads, one per sticker, whose texture index comes from
 * the puzzle state's sticker image. Each Face in the move table holds one code per drawn face that
 * tells which rows or columns a turn moves. getRotatedMask turns that code and the turn's wide
 * depth into a per-sticker mask. drawBeforeTurn then draws the stickers that stay and
 * drawAfterTurn the ones that move, so a caller can rotate only the drawAfterTurn pass to animate
 * the turning layers.
 */
package puzzle.render

import org.renvefen.tnoodle.puzzle.stickerImage
import app.geometry.BufferUtils
import javax.microedition.khronos.opengles.GL10
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.math.Vector3
import shapes.Frame
import shapes.Shape

/**
 * size is the layer count N. It sets the sticker grid of each face, the cube's extent of size
 * units and the solved state.
 */
class CubeRenderer(private val size: Int = 3) : BaseCubeRenderer(
    AnimationSettings.AnimationSettingsBuilder().withCullEnabled(true).withCullFace(GL10.GL_FRONT)
        .withRotationY(0f).withRotationX(0f).withOffset(0f).withDuration(10)
        .build()
) {
    companion object

    /**
     * The six turnable faces in R, L, U, D, F, B order, returned by moves.
     */
    private val faces: Array<Face>

    override var state: Puzzle.PuzzleState

    /**
     * Has one slot per entry of textures (seven). drawSticker indexes it with the sticker value,
     * so every sticker value must lie in 0..6.
     */
    override val textureIds: IntArray
    private val textures: Array<Shape>

    /**
     * Unit square in the face plane, ordered (0,0), (1,0), (0,1), (1,1), so a four-vertex
     * GL_TRIANGLE_STRIP covers it as two triangles.
     */
    private val quadVertices =
        floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    /**
     * The v coordinate is flipped against the quad's y, so t = 0 pairs with y = 1.
     */
    private val texCoords = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    private val vertexBuffer = BufferUtils.toFloatBuffer(quadVertices)
    private val texCoordBuffer = BufferUtils.toFloatBuffer(texCoords)

    /**
     * For drawn face f, axes[f] and rotationAngles[f] give the glRotatef call that swings the +z
     * face into place: 0°, 90°, -90° and 180° about Y for faces 0–3, then -90° and 90° about X for
     * faces 4 and 5.
     */
    private val axes = arrayOf(
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(0f, 1f, 0f),
        Vector3(1f, 0f, 0f),
        Vector3(1f, 0f, 0f)
    )
    private val rotationAngles = floatArrayOf(0f, 90f, -90f, 180f, -90f, 90f)

    init {
        // Codes per drawn face: {-1, k} marks rows starting at k, {-2, k} marks columns starting
        // at k (widened inward for wide turns), {-3} marks the whole face and {-4} marks nothing.
        // R thus moves the last columns of faces 0, 4 and 5, the first column of face 3, all of
        // face 1 and none of face 2.
        val r = Face(
            "R",
            Vector3(1f, 0f, 0f),
            arrayOf(
                intArrayOf(-2, size - 1), intArrayOf(-3), intArrayOf(-4),
                intArrayOf(-2, 0), intArrayOf(-2, size - 1), intArrayOf(-2, size - 1)
            )
        )
        val l = Face(
            "L",
            Vector3(-1f, 0f, 0f),
            arrayOf(
                intArrayOf(-2, 0), intArrayOf(-4), intArrayOf(-3),
                intArrayOf(-2, size - 1), intArrayOf(-2, 0), intArrayOf(-2, 0)
            )
        )
        val u = Face(
            "U",
            Vector3(0f, 1f, 0f),
            arrayOf(
                intArrayOf(-1, 0), intArrayOf(-1, 0), intArrayOf(-1, 0), intArrayOf(-1, 0),
                intArrayOf(-3), intArrayOf(-4)
            )
        )
        val d = Face(
            "D",
            Vector3(0f, -1f, 0f),
            arrayOf(
                intArrayOf(-1, size - 1), intArrayOf(-1, size - 1), intArrayOf(-1, size - 1),
                intArrayOf(-1, size - 1), intArrayOf(-4), intArrayOf(-3)
            )
        )
        val f = Face(
            "F",
            Vector3(0f, 0f, 1f),
            arrayOf(
                intArrayOf(-3), intArrayOf(-2, 0), intArrayOf(-2, size - 1),
                intArrayOf(-4), intArrayOf(-1, size - 1), intArrayOf(-1, 0)
            )
        )
        val b = Face(
            "B",
            Vector3(0f, 0f, -1f),
            arrayOf(
                intArrayOf(-4), intArrayOf(-2, size - 1), intArrayOf(-2, 0),
                intArrayOf(-3), intArrayOf(-1, 0), intArrayOf(-1, size - 1)
            )
        )
        faces = arrayOf(r, l, u, d, f, b)

        // Starts from the solved state of a size-layer cube. Both draw passes read state anew on
        // every call.
        state = CubePuzzle(size).solvedState

        textureIds = IntArray(7)
        textures = arrayOf(
            Frame.redFrame,
            Frame.whiteFrame,
            Frame.greenFrame,
            Frame.orangeFrame,
            Frame.yellowFrame,
            Frame.blueFrame,
            Frame.grayFrame
        )
    }

    /**
     * Translates a drawn-face index (the order of axes and rotationAngles) into a face index of
     * the sticker image. For example, drawn face 0 reads image face 2, and any out-of-range input
     * falls back to 0.
     */
    override fun mapFaceIndex(face: Int): Int {
        return when(face) {
            0 -> 2
            1 -> 0
            2 -> 3
            3 -> 5
            4 -> 1
            5 -> 4
            else -> 0
        }
    }

    override val bitmaps: Array<Shape>
        get() = textures

    override fun drawBeforeTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (f in 0..5)
            // image[f] is the move code for drawn face f, in the same form as the arrays each Face
            // holds.
            drawFace(gl, state.stickerImage<Array<Array<IntArray>>>()[mapFaceIndex(f)], f, image[f], false, turn)
    }

    override fun drawAfterTurn(gl: GL10, image: Array<IntArray>, turn: String) {
        for (f in 0..5)
            drawFace(gl, state.stickerImage<Array<Array<IntArray>>>()[mapFaceIndex(f)], f, image[f], true, turn)
    }

    /**
     * Any turn string containing the character 2, such as R2, sweeps 180°; all others sweep 90°.
     */
    override fun getFullTurnAngle(turn: String): Float {
        return if (turn.contains("2")) 180f else 90f
    }

    override val moves: Array<Face>
        get() = faces

    private fun drawFace(
        gl: GL10,
        image: Array<IntArray>,
        face: Int,
        rotationImage: IntArray,
        isRotate: Boolean,
        turn: String,
    ) {
        // Because the translation is applied to the vertices first, the size×size grid is centred
        // on the z-axis at z = size/2. The rotation then swings that plane onto its side of a cube
        // centred on the origin.
        val fc = axes[face]
        gl.glPushMatrix()
        gl.glRotatef(rotationAngles[face], fc.x.toFloat(), fc.y.toFloat(), fc.z.toFloat())
        gl.glTranslatef(-size / 2f, -size / 2f, size / 2f)

        // Both pointers are set once per face. Every sticker reuses the same unit quad, and only
        // its translation and bound texture change.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer)

        val mask = getRotatedMask(rotationImage, turn)
        for (x in 0 until size) {
            for (y in 0 until size) {
                // drawBeforeTurn draws only the stickers that stay, drawAfterTurn (under the turn
                // rotation) only the ones that move. Each sticker is drawn exactly once.
                if (mask[x][y] && isRotate || !mask[x][y] && !isRotate) {
                    drawSticker(gl, x, y, image[x][y])
                }
            }
        }
        gl.glPopMatrix()
    }

    private fun drawSticker(gl: GL10, row: Int, column: Int, textureId: Int) {
        gl.glPushMatrix()
        // Row 0 is drawn at the top: for size 3, row 0 goes to y = 2 and row 2 to y = 0, while the
        // column maps straight to x.
        gl.glTranslatef(column.toFloat(), (size - 1 - row).toFloat(), 0f)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[textureId])
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
        gl.glPopMatrix()
    }

    /**
     * Returns the extra layers beyond the outer one: 0 without w, 1 for a w with no leading digit,
     * and n − 1 for a leading digit n. For example, "3Rw" gives 2, so three layers move.
     */
    private fun getWideDepth(notation: String): Int {
        return if (!notation.contains("w")) {
            0
        } else if (notation[0].isDigit()) {
            notation[0].digitToInt() - 1
        } else 1
    }

    // Marks the stickers of a face that move with the turn
    private fun getRotatedMask(rotationImage: IntArray, turn: String): Array<BooleanArray> {
        val mask = Array(size) { BooleanArray(0) }
        for (i in mask.indices) {
            mask[i] = BooleanArray(size)
            for (j in mask[i].indices)
                mask[i][j] = false
        }
        // Rows are the first mask index. Code -1 limits rows, -2 limits columns, -3 keeps all of
        // both, and any other code gives the empty range (0, 0), so nothing moves.
        val xRange: Array<Int> = when (rotationImage[0]) {
            -2, -3 -> arrayOf(0, size)
            -1 -> if (rotationImage[1] == 0) {
                // A layer on the first edge grows forward: k = 0 with "Rw" gives rows [0, 2).
                arrayOf(rotationImage[1], rotationImage[1] + getWideDepth(turn) + 1)
            } else {
                // Any other k grows backward: size 3, k = 2 and "Rw" give [1, 3), the last two
                // rows.
                arrayOf(rotationImage[1] - getWideDepth(turn), rotationImage[1] + 1)
            }
            else -> arrayOf(0, 0)
        }
        val yRange: Array<Int> = when (rotationImage[0]) {
            -1, -3 -> arrayOf(0, size)
            -2 -> if (rotationImage[1] == 0) {
                arrayOf(rotationImage[1], rotationImage[1] + getWideDepth(turn) + 1)
            } else {
                arrayOf(rotationImage[1] - getWideDepth(turn), rotationImage[1] + 1)
            }
            else -> arrayOf(0, 0)
        }
        val sx = xRange[0]
        val ex = xRange[1]
        val sy = yRange[0]
        val ey = yRange[1]
        for (x in sx until ex) {
            for (y in sy until ey) {
                mask[x][y] = true
            }
        }
        return mask
    }

}
