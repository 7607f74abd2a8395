package app.cube

import android.content.Context
import app.geometry.BufferUtils
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

/**
 * The drawn NxN cube: one unit quad per facelet, coloured from the facelet letters read at
 * construction and at each [commitMove]. While a move is pending, the layers it turns are drawn
 * rotated by the animation progress about the move's axis.
 */
class CubeMesh(val size: CubeSize, val faces: List<FaceletCube>) {
    private val n = size.x

    /** Letters as last read from the facelets, [face][row][column], in the F, B, R, L, U, D order of faces. */
    private var letters = readLetters()
    private var quad: FloatBuffer? = null

    @Volatile private var pendingMove: Move? = null
    @Volatile private var progress = 0f
    private var axisX = 0
    private var axisY = 0
    private var axisZ = 0

    private fun readLetters() = Array(6) { f -> Array(n) { r -> CharArray(n) { c -> faces[f].getLetter(r, c) } } }

    fun setRotationX(axis: Int) { axisX = axis }
    fun setRotationY(axis: Int) { axisY = axis }
    fun setRotationZ(axis: Int) { axisZ = axis }

    fun setPendingMove(move: Move) { pendingMove = move }

    fun setAnimationProgress(degrees: Float) { progress = degrees }

    /** Takes the facelets the simulator has already turned and ends the animation. */
    fun commitMove() {
        letters = readLetters()
        pendingMove = null
    }

    /** No texture is needed: every facelet is a plain coloured quad, so only the quad is built here. */
    fun prepare(gl: GL10, context: Context) {
        quad = BufferUtils.toFloatBuffer(floatArrayOf(0.05f, 0.05f, 0.95f, 0.05f, 0.05f, 0.95f, 0.95f, 0.95f))
    }

    fun draw(gl: GL10) {
        val buffer = quad ?: return
        gl.glDisable(GL10.GL_TEXTURE_2D)
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer)
        val move = pendingMove
        for (f in 0..5) for (r in 0 until n) for (c in 0 until n) {
            val cell = cubie(f, r, c)
            gl.glPushMatrix()
            if (move != null && turns(move, cell)) gl.glRotatef(progress, axisX.toFloat(), axisY.toFloat(), axisZ.toFloat())
            placeFacelet(gl, f, cell)
            val rgb = colorOf(letters[f][r][c])
            gl.glColor4f((rgb shr 16 and 0xFF) / 255f, (rgb shr 8 and 0xFF) / 255f, (rgb and 0xFF) / 255f, 1f)
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
            gl.glPopMatrix()
        }
    }

    /**
     * The cubie (x left to right, y bottom to top, z back to front) a facelet sits on, each face
     * read as it is seen from outside with U above the side faces, B above U and F above D.
     */
    private fun cubie(face: Int, row: Int, col: Int): IntArray {
        val top = n - 1 - row
        return when (face) {
            0 -> intArrayOf(col, top, n - 1)
            1 -> intArrayOf(n - 1 - col, top, 0)
            2 -> intArrayOf(n - 1, top, n - 1 - col)
            3 -> intArrayOf(0, top, col)
            4 -> intArrayOf(col, n - 1, row)
            else -> intArrayOf(col, 0, n - 1 - row)
        }
    }

    /**
     * Whether the move turns the layer holding this cubie. The axis points away from the turned
     * face (R turns about -x), so depth is counted from the opposite side of the axis sign; slices
     * (M) turn the middle, whole-cube rotations (X, Y, Z) everything.
     */
    private fun turns(move: Move, cell: IntArray): Boolean {
        val axis = intArrayOf(move.x, move.y, move.z)
        val a = axis.indexOfFirst { it != 0 }
        if (a < 0) return false
        val notation = move.notation.removeSuffix("'").removeSuffix("2")
        if (notation[0] in "XYZ") return true
        if (notation[0] == 'M') return cell[a] in (1 until n - 1)
        val depth = when {
            notation[0].isDigit() -> notation[0].digitToInt()
            notation.contains('w') || notation[0].isLowerCase() -> 2
            else -> 1
        }
        val fromFace = if (axis[a] < 0) n - 1 - cell[a] else cell[a]
        return fromFace < depth
    }

    /** Moves the unit quad onto the outside of the facelet's cubie, the cube centred on the origin. */
    private fun placeFacelet(gl: GL10, face: Int, cell: IntArray) {
        val h = n / 2f
        val (x, y, z) = Triple(cell[0] - h, cell[1] - h, cell[2] - h)
        when (face) {
            0 -> gl.glTranslatef(x, y, z + 1)
            1 -> { gl.glTranslatef(x + 1, y, z); gl.glRotatef(180f, 0f, 1f, 0f) }
            2 -> { gl.glTranslatef(x + 1, y, z + 1); gl.glRotatef(90f, 0f, 1f, 0f) }
            3 -> { gl.glTranslatef(x, y, z); gl.glRotatef(-90f, 0f, 1f, 0f) }
            4 -> { gl.glTranslatef(x, y + 1, z + 1); gl.glRotatef(-90f, 1f, 0f, 0f) }
            else -> { gl.glTranslatef(x, y, z); gl.glRotatef(90f, 1f, 0f, 0f) }
        }
    }

    /** The same colours FaceletCube keeps for each letter; any other letter is the blank grey. */
    private fun colorOf(letter: Char): Int = when (letter) {
        'F' -> 0xFF0000
        'B' -> 0xFFA500
        'R' -> 0x00FF00
        'L' -> 0x0000FF
        'U' -> 0xFFFF00
        'D' -> 0xFFFFFF
        else -> 0xA9A9A9
    }
}
