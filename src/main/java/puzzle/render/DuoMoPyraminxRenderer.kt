/*
 * Draws each pyraminx face from seven pieces: a small centre triangle and two outer shapes, each
 * outer shape reused three times by rotating it about z in -120 degree steps. buildGeometry must
 * run before any drawing, because it fills the centre vertexBuffer and the two lateinit buffers
 * that drawPiece picks by piece index. Piece colours come from the DuoMoPyraminxState image
 * through getPieceImages.
 */
package puzzle.render

import android.util.Range
import app.geometry.Circle
import app.geometry.GeometryUtils
import app.geometry.Triangle
import points.FloatPair
import puzzle.math.Vector3
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle.DuoMoPyraminxState
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

class DuoMoPyraminxRenderer : PyraminxDuoRenderer() {
    override var state: PuzzleState = DuoMoPyraminxPuzzle().solvedState

    /**
     * These counts have to match the number of vertices that buildFanArc and buildFanBridge put
     * into the two outer buffers.
     */
    private fun getPieceVertexCount(piece: Int): Int {
        return when (piece) {
            0 -> 3
            in 1..3 -> 60
            else -> 64
        }
    }

    /**
     * Pieces 1-3 and 4-6 both map to n = 0, 1, 2, so piece 5 turns -120 degrees and piece 6 turns
     * -240. The centre piece is not turned.
     */
    private fun getPieceRotationAngle(piece: Int): Float {
        return if (piece == 0) {
            0f
        } else {
            val n = if (piece in 1..3) {
                piece - 1
            } else {
                piece - 4
            }
            n * -120f
        }
    }

    /**
     * The count is one less than the fan count because the outline starts at vertex 1, skipping
     * the fan centre. The centre triangle is outlined from vertex 0 with all three vertices.
     */
    private fun getPieceLineCount(piece: Int): Int {
        return when (piece) {
            0 -> 3
            in 1..3 -> 59
            else -> 63
        }
    }

    private fun getPieceVertices(piece: Int): FloatBuffer {
        return when (piece) {
            0 -> vertexBuffer
            in 1..3 -> firstOuterPieceVertexBuffer
            else -> secondOuterPieceVertexBuffer
        }
    }

    override fun drawPiece(gl: GL10, piece: Int, image: Int) {
        val color = faceColors[image]

        gl.glPushMatrix()

        // The rotation is about z only, so each piece stays in the flat plane of its face.
        gl.glRotatef(getPieceRotationAngle(piece), 0.0f, 0.0f, 1.0f)
        gl.glColor4f(color.red, color.green, color.blue, 1.0f)

        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, getPieceVertices(piece))
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, getPieceVertexCount(piece))

        gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f)

        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glDrawArrays(
            GL10.GL_LINE_LOOP,
            if (piece == 0) 0 else 1,
            getPieceLineCount(piece)
        )

        gl.glPopMatrix()
    }

    override fun getPieceImages(face: Int): IntArray {
        // The cast throws ClassCastException unless state is a DuoMoPyraminxState.
        val puzzleState = state as DuoMoPyraminxState
        return puzzleState.getImage()[face]
    }

    override val faceCount: Int
        get() = 4

    override val pieceCount: Int
        get() = 7

    /**
     * Reading either buffer before buildGeometry runs throws UninitializedPropertyAccessException.
     */
    private lateinit var firstOuterPieceVertexBuffer: FloatBuffer
    private lateinit var secondOuterPieceVertexBuffer: FloatBuffer

    override fun buildGeometry() {
        val outerEdgeLength = 2f
        // The constants are √3/6 and √3/2, so innerApothem is about 0.577. The outer triangle runs
        // from y 1.732 down to -0.866 and has side 3, with its centroid at the origin.
        val innerApothem = 0.28867513f * outerEdgeLength
        val outerTriangle = Triangle(
            FloatPair(0f, outerEdgeLength * 0.8660254f),
            FloatPair(1.5f, -0.8660254f),
            FloatPair(-1.5f, -0.8660254f)
        )
        val innerBottom = -0.8660254f + innerApothem
        // This is a triangle of side 1 centred on the origin, with its top at y 0.577 and its base
        // corners at (±0.5, -0.289).
        val innerTriangle = Triangle(
            FloatPair(0f, innerApothem),
            FloatPair(0.5f, innerBottom),
            FloatPair(-0.5f, innerBottom)
        )
        val v = innerApothem + 0.8660254f
        // A radius of 1.443 from the outer base midpoint (0, -0.866) reaches y 0.577, the inner
        // triangle's top. outerCircle2 uses the same radius from the midpoint of edge 0.
        val outerCircle = Circle(FloatPair(0f, -0.8660254f), v)
        val outerCircle2 =
            Circle(outerTriangle.edgeMidpoint(0), v)
        vertexBuffer = innerTriangle.toFloatBuffer()
        firstOuterPieceVertexBuffer = Circle.buildFanArc(
            GeometryUtils.midpoint(
                outerTriangle.edgeMidpoint(2),
                innerTriangle.edgeMidpoint(2)
            ),
            outerCircle,
            outerCircle2,
            Range(90, 118),
            Range(182, 210),
            true
        )
        // This is the centroid of the triangle spanned by vertexA and the midpoints of edges 0 and
        // 2, and it is the fan centre for the second outer shape.
        val centroid = Triangle(
            outerTriangle.vertexA,
            outerTriangle.edgeMidpoint(0),
            outerTriangle.edgeMidpoint(2)
        ).centroid()
        secondOuterPieceVertexBuffer = Circle.buildFanBridge(
            centroid, arrayOf(
                outerTriangle.vertexA, outerTriangle.edgeMidpoint(0)
            ), arrayOf(outerTriangle.edgeMidpoint(2)),
            outerCircle,
            Range(61, 119),
            true
        )
    }

    /**
     * Because this is a getter, a new array is built on every read. Each turn leaves one face with
     * an empty list and lists four pieces on each of the other three.
     */
    override val moves: Array<Face>
        get() = arrayOf(
            Face(
                "U",
                Vector3(0f, 1f, 0f),
                arrayOf(
                    intArrayOf(0, 1, 2, 4),
                    intArrayOf(0, 1, 2, 4),
                    intArrayOf(0, 1, 2, 4),
                    intArrayOf()
                )
            ),
            Face(
                "R",
                Vector3(1.5f, -0.8660254f, 0.8660254f)
                    .add(offset),
                arrayOf(
                    intArrayOf(0, 2, 5, 3),
                    intArrayOf(0, 3, 1, 6),
                    intArrayOf(),
                    intArrayOf(0, 2, 3, 5)
                )
            ),
            Face(
                "L",
                Vector3(-1.5f, -0.8660254f, 0.8660254f)
                    .add(offset),
                arrayOf(
                    intArrayOf(0, 1, 3, 6),
                    intArrayOf(),
                    intArrayOf(0, 2, 3, 5),
                    intArrayOf(0, 1, 2, 4)
                )
            ),
            Face(
                "B",
                Vector3(0f, -0.8660254f, -1.7320508f)
                    .add(offset),
                arrayOf(
                    intArrayOf(),
                    intArrayOf(0, 2, 3, 5),
                    intArrayOf(0, 1, 3, 6),
                    intArrayOf(0, 1, 3, 6)
                )
            )
        )
}
