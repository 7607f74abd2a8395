/*
 * Draws a cuboid puzzle of width by breadth by height as six grids of textured unit quads, each
 * frame split into stickers that move with the current turn and stickers that stay. Both draw
 * passes bind one shared quad and walk faces 0 to 5 (U, R, F, D, L, B) through drawFace, which
 * places and orients a face, asks buildRotationMask which stickers the turn moves and hands the
 * chosen ones to drawSticker. getFaceDimensions gives each face's rows and columns for both layout
 * and turn angles.
 */
package puzzle.render

import app.geometry.BufferUtils
import javax.microedition.khronos.opengles.GL10
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.NByNByNPuzzle
import puzzle.math.Vector3
import shapes.Frame
import shapes.Shape

class NByNByNRenderer(private val width: Int, private val breadth: Int, private val height: Int) :
    BaseCubeRenderer(
        AnimationSettings.AnimationSettingsBuilder()
            .withDuration(10).withCullEnabled(false).build()
    ) {
    companion object {
        private val SIMPLE_NAME = NByNByNRenderer::class.java.simpleName
        const val CORNER_COUNT = 8
    }

    /**
     * Texture handles indexed by the sticker ids in the state's face images, one per entry of
     * textures.
     */
    override val textureIds = IntArray(7)
    /**
     * drawFace casts this to NByNByNPuzzle.NByNByNState, so any state assigned here must be of
     * that type.
     */
    override var state: Puzzle.PuzzleState =
        NByNByNPuzzle(width, breadth, height).solvedState
    /**
     * Order matters: a sticker id selects the frame at the same index, 0 to 5 for colours and 6
     * for gray.
     */
    private val textures: Array<Shape> = arrayOf(
        Frame.whiteFrame,
        Frame.redFrame,
        Frame.greenFrame,
        Frame.yellowFrame,
        Frame.orangeFrame,
        Frame.blueFrame,
        Frame.grayFrame,
    )
    override val bitmaps: Array<Shape>
        get() = textures

    private val quadVertices =
        floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    /**
     * Same corners as quadVertices with v flipped, so the top of each texture lands on the quad's
     * top edge.
     */
    private val quadTexCoords =
        floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    private val vertexBuffer = BufferUtils.toFloatBuffer(quadVertices)
    private val texCoordBuffer = BufferUtils.toFloatBuffer(quadTexCoords)

    /**
     * For each turn face, one rotation code per face index as read by buildRotationMask: -4 moves
     * nothing, -3 the whole face, -1 with an index a band of rows, -2 with an index a band of
     * columns. For R, face 0 (U) moves column width - 1, face 1 turns whole, face 4 stays.
     */
    private val faces = arrayOf(
        Face(
            "R", Vector3(1f, 0f, 0f), arrayOf(
                intArrayOf(-2, width - 1),
                intArrayOf(-3),
                intArrayOf(-2, width - 1),
                intArrayOf(-2, width - 1),
                intArrayOf(-4),
                intArrayOf(-2, 0)
            )
        ),
        Face(
            "L", Vector3(-1f, 0f, 0f), arrayOf(
                intArrayOf(-2, 0),
                intArrayOf(-4),
                intArrayOf(-2, 0),
                intArrayOf(-2, 0),
                intArrayOf(-3),
                intArrayOf(-2, width - 1)
            )
        ),
        Face(
            "U", Vector3(0f, 1f, 0f), arrayOf(
                intArrayOf(-3),
                intArrayOf(-1, 0),
                intArrayOf(-1, 0),
                intArrayOf(-4),
                intArrayOf(-1, 0),
                intArrayOf(-1, 0)
            )
        ),
        Face(
            "D", Vector3(0f, -1f, 0f), arrayOf(
                intArrayOf(-4),
                intArrayOf(-1, height - 1),
                intArrayOf(-1, height - 1),
                intArrayOf(-3),
                intArrayOf(-1, height - 1),
                intArrayOf(-1, height - 1)
            )
        ),
        Face(
            "F", Vector3(0f, 0f, 1f), arrayOf(
                intArrayOf(-1, breadth - 1),
                intArrayOf(-2, 0),
                intArrayOf(-3),
                intArrayOf(-1, 0),
                intArrayOf(-2, breadth - 1),
                intArrayOf(-4)
            )
        ),
        Face(
            "B", Vector3(0f, 0f, -1f), arrayOf(
                intArrayOf(-1, 0),
                intArrayOf(-2, breadth - 1),
                intArrayOf(-4),
                intArrayOf(-1, breadth - 1),
                intArrayOf(-2, 0),
                intArrayOf(-3)
            )
        ),
    )

    override val moves: Array<Face>
        get() = faces

    override fun drawAfterTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        // Both pointers are set once and reused by every drawSticker call in the loop.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer)
        // Draws only the stickers the turn's mask marks as moving; drawBeforeTurn draws the rest.
        for (i in 0 until 6) {
            drawFace(
                gl = gl,
                face = i,
                faceImage = (state as NByNByNPuzzle.NByNByNState).image[i],
                rotationImage = image[i],
                turn = turn,
                isRotate = true
            )
        }
    }

    override fun drawBeforeTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer)
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer)
        for (i in 0 until 6) {
            drawFace(
                gl = gl,
                face = i,
                faceImage = (state as NByNByNPuzzle.NByNByNState).image[i],
                rotationImage = image[i],
                turn = turn,
                isRotate = false
            )
        }
    }

    /**
     * The first letter found picks the face, checked in the order R, L, U, D, F, B; a turn with
     * none of them throws. With width 2, breadth 3, height 3, R sees a 3 by 3 face and gives 90,
     * while U sees 3 rows by 2 columns and gives 180.
     */
    override fun getFullTurnAngle(turn: String): Float {
        val face = when {
            turn.contains("R") -> 1
            turn.contains("L") -> 4
            turn.contains("U") -> 0
            turn.contains("D") -> 3
            turn.contains("F") -> 2
            turn.contains("B") -> 5
            else -> throw Exception()
        }
        val (r, c) = getFaceDimensions(face)
        if (r == c) {
            return if (turn.contains("2")) 180f else 90f
        }
        // Non-square faces can only be turned by half turns
        return 180f
    }

    /**
     * Row 0 goes at the top: with maxY 3, row 0 lands at y 2 and row 2 at y 0.
     */
    private fun drawSticker(
        gl: GL10,
        row: Int,
        col: Int,
        maxY: Int,
        id: Int
    ) {
        gl.glPushMatrix()
        gl.glTranslatef(col.toFloat(), (maxY - 1 - row).toFloat(), 0f)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[id])
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
        gl.glPopMatrix()
    }

    /**
     * Counts layers beyond the outer one: 0 without w, 1 for Rw, leading digit minus one for 3Rw,
     * giving 2. Only the first character is read.
     */
    private fun parseWideLayers(notation: String): Int {
        if (!notation.contains("w")) return 0
        if (notation[0].isDigit()) {
            val count =
                notation[0].digitToInt() - 1
            return count
        }
        return 1
    }

    // Marks the stickers of a face that move with the given turn
    private fun buildRotationMask(
        face: Int,
        rotationImage: IntArray,
        turn: String
    ): Array<BooleanArray> {

        val (rows, cols) = getFaceDimensions(face)
        val mask = Array(rows) { BooleanArray(cols) }
        val fixedAxis = rotationImage[0]
        if (fixedAxis == -4) return mask
        // Codes -3 and -2 span all rows; -1 takes a band from the given row, growing inward from
        // row 0 or back from a nonzero index; any other code is empty.
        val rowRange = when (fixedAxis) {
            -3, -2 -> intArrayOf(0, rows)
            -1 -> {
                val rLow = rotationImage[1]
                when (rLow) {
                    0 -> {
                        val rHigh = rotationImage[1] + parseWideLayers(turn) + 1
                        intArrayOf(rLow, rHigh)
                    }

                    else -> {
                        val rHigh = rotationImage[1] + 1
                        intArrayOf(rLow - parseWideLayers(turn), rHigh)
                    }
                }
            }

            else -> intArrayOf(0, 0)
        }

        // Columns mirror rows. For Rw with width 4, face U gets [-2, 3], so columns 2 until 4
        // across all rows. Ranges are not clamped, so the layer count must fit the face.
        val colRange = when (fixedAxis) {
            -3 -> intArrayOf(0, cols)
            -2 -> when (val cLow = rotationImage[1]) {
                0 -> {
                    val cHigh = rotationImage[1] + parseWideLayers(turn) + 1
                    intArrayOf(cLow, cHigh)
                }

                else -> {
                    val cHigh = rotationImage[1] + 1
                    intArrayOf(cLow - parseWideLayers(turn), cHigh)
                }
            }

            -1 -> intArrayOf(0, cols)
            else -> intArrayOf(0, 0)
        }

        for (r in rowRange[0] until rowRange[1]) {
            for (c in colRange[0] until colRange[1]) {
                mask[r][c] = true
            }
        }
        return mask
    }

    /**
     * Rows then columns: U and D are breadth by width, R and L height by breadth, F and B height
     * by width.
     */
    fun getFaceDimensions(face: Int): Array<Int> = when (face) {
        0 -> arrayOf(breadth, width)
        1, 4 -> arrayOf(height, breadth)
        2, 5 -> arrayOf(height, width)
        3 -> arrayOf(breadth, width)
        else -> arrayOf(breadth, width)
    }

    /**
     * Pushes three matrices and pops all three, leaving the caller's stack unchanged.
     */
    protected fun drawFace(
        gl: GL10,
        face: Int,
        faceImage: Array<IntArray>,
        rotationImage: IntArray,
        turn: String,
        isRotate: Boolean
    ) {
        // Face centre sits half the puzzle's extent along the face normal; an index outside 0 to 5
        // throws.
        val offset = when (face) {
            0 -> Vector3(0f, height / 2f, 0f)
            1 -> Vector3(width / 2f, 0f, 0f)
            2 -> Vector3(0f, 0f, breadth / 2f)
            3 -> Vector3(0f, -(height / 2f), 0f)
            4 -> Vector3(-(width / 2f), 0f, 0f)
            5 -> Vector3(0f, 0f, -(breadth / 2f))
            else -> throw NullPointerException()
        }
        val (rows, cols) = getFaceDimensions(face)
        gl.glPushMatrix()
        gl.glTranslatef(offset.x, offset.y, offset.z)
        gl.glPushMatrix()
        val (angle, axis) = faceRotations[face]
        gl.glRotatef(angle, axis.x, axis.y, axis.z)
        gl.glPushMatrix()
        gl.glTranslatef(-(cols / 2f), -(rows / 2f), 0f)
        val rotationMask =
            buildRotationMask(face, rotationImage, turn)
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                // The before and after passes take complementary halves of the mask, so together
                // they draw each sticker once.
                val shouldDraw = if (isRotate) {
                    rotationMask[row][col]
                } else {
                    !rotationMask[row][col]
                }
                if (!shouldDraw) {
                    continue
                }
                val id = faceImage[row][col]
                drawSticker(gl, row, col, rows, id)
            }
        }
        gl.glPopMatrix()
        gl.glPopMatrix()
        gl.glPopMatrix()
    }

}
