/*
 * Draws a four-face coin tetrahedron puzzle as flat 2D pieces by extending PyraminxDuoRenderer
 * with its own state, piece shapes, counts, turn angles and moves. buildGeometry samples two
 * circles at one-degree steps and builds three fan outlines from arcs of them. drawPiece picks one
 * of those buffers by piece index, rotates it into its slot about the z-axis, fills it with the
 * colour from the state image and strokes a black outline. buildGeometry must run before
 * drawPiece, because two of the buffers are lateinit and vertexBuffer is assigned there.
 */
package puzzle.render

import app.geometry.BufferUtils
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import points.FloatPair
import puzzle.math.Vector3

class TetrahedronRenderer : PyraminxDuoRenderer() {

    /**
     * getPieceImages casts this value to CoinTetrahedronState, so assigning another state type
     * throws ClassCastException when that method runs.
     */
    override var state: Puzzle.PuzzleState = CoinTetrahedronPuzzle().solvedState
    private lateinit var centerPieceVertexBuffer: FloatBuffer
    private lateinit var outerPiecesVertexBuffer: FloatBuffer
    /**
     * Each count is one fan centre plus arc points. The centre piece has 1 + 61 (degrees 240–300),
     * pieces 1–3 have 1 + 121 + 61, and pieces 4–6 have 1 + 121 (degrees 30–150).
     */
    private fun getVertexCount(piece: Int): Int {
        return when (piece) {
            0 -> 62
            in 1 until 4 -> 183
            else -> 122
        }
    }
    // Вычисляем угол повотора в зависимости от номера куска
    private fun getRotationAngle(piece: Int, rotation: Int): Float {
        // The centre piece is drawn at 0°, 120° and 240°, which closes its shape. Pieces 1–3 and
        // 4–6 each place one copy in clockwise steps; for example, piece 5 turns -120°.
        return when (piece) {
            0 -> rotation.toFloat() * 120f
            in 1 until 4 -> (piece - 1).toFloat() * -120f
            else -> (piece - 4).toFloat() * -120f
        }
    }
    /**
     * One less than the vertex count, because the outline starts at index 1, skips the fan centre
     * and traces only the arc points.
     */
    private fun getOutlineVertexCount(piece: Int): Int {
        return when (piece) {
            0 -> 61
            in 1 until 4 -> 182
            else -> 121
        }
    }
    private fun getVertexBuffer(piece: Int): FloatBuffer {
        return when (piece) {
            0 -> centerPieceVertexBuffer
            in 1 until 4 -> vertexBuffer
            else -> outerPiecesVertexBuffer
        }
    }
    override fun drawPiece(gl: GL10, piece: Int, image: Int) {
        val color = faceColors[image]
        // Only piece 0 loops over r = 0..2; every other piece draws once with r = 0.
        val rotation = if (piece == 0) 2 else 0
        for (r in 0.. rotation) {
            gl.glPushMatrix()
            gl.glRotatef(getRotationAngle(piece,r), 0f, 0f, 1f)
            gl.glVertexPointer(2, GL10.GL_FLOAT,0,getVertexBuffer(piece))
            gl.glColor4f(color.red, color.green, color.blue, 1f)
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, getVertexCount(piece))
            gl.glColor4f(0f, 0f, 0f, 1f)
            gl.glDrawArrays(GL10.GL_LINE_STRIP, 1, getOutlineVertexCount(piece))
            gl.glPopMatrix()
        }
    }
    override fun getPieceImages(face: Int): IntArray {
        return (state as CoinTetrahedronPuzzle.CoinTetrahedronState).getImage()[face]
    }
    override val faceCount: Int
        get() = 4
    override val pieceCount: Int
        get() = 7
    override fun buildGeometry() {
        // Takes 361 samples, degrees 0 through 360 inclusive, on a circle of radius 0.8660254
        // about the origin. Index i is the point at i degrees, which the arc loops below rely on.
        val outerTrianglePoses: MutableList<FloatPair> = ArrayList()
        run {
            var i = 0
            while (i < 361) {
                outerTrianglePoses.add(
                    FloatPair(
                        (cos(i.toDouble() * (PI / 180)) * 0.8660254f).toFloat(),
                        (sin(
                            i.toDouble() * (PI / 180)
                        ) * 0.8660254f).toFloat()
                    )
                )
                ++i
            }
        }
        // Same sampling, at radius 1.5.
        val wholeTrianglePoses: MutableList<FloatPair> = ArrayList()
        var i = 0
        while (i < 361) {
            wholeTrianglePoses.add(
                FloatPair(
                    (cos(i.toDouble() * (PI / 180)) * 1.5f).toFloat(),
                    (sin(
                        i.toDouble() * (PI / 180)
                    ) * 1.5f).toFloat()
                )
            )
            ++i
        }

        // Fan for pieces 1–3, centred at (0, 0.866): arc 30°–150° of the small circle, then arc
        // 240°–300° of the large circle shifted up by 1.732. The ends at (-0.75, 0.433) and (0.75,
        // 0.433) coincide, closing a lens.
        val mainFaces: MutableList<Float> = ArrayList(mutableListOf(0f, 0.8660254f))
        run {
            var i = 30
            while (i <= 150) {
                val pair = outerTrianglePoses[i]
                mainFaces.add(pair.x)
                mainFaces.add(pair.y)
                ++i
            }
        }
        run {
            var i = 240
            while (i <= 300) {
                val pair = wholeTrianglePoses[i]
                mainFaces.add(pair.x)
                mainFaces.add(pair.y + 2 * 0.8660254f)
                ++i
            }
        }
        this.vertexBuffer = BufferUtils.toFloatBuffer(mainFaces.toFloatArray())
        // Centre-piece slice: a fan from the origin over the shifted large arc, from (-0.75,
        // 0.433) to (0.75, 0.433). drawPiece repeats it at 120° steps.
        val centerPiecePos: MutableList<Float> = ArrayList(mutableListOf(0f, 0f))
        for (i in 240..300) {
            val pair = wholeTrianglePoses[i]
            centerPiecePos.add(pair.x)
            centerPiecePos.add(pair.y + 2 * 0.8660254f)
        }
        centerPieceVertexBuffer = BufferUtils.toFloatBuffer(centerPiecePos.toFloatArray())
        // The outer pieces fan from (0, 1.732) over the small arc, filling the area between that
        // point and the top of the lens.
        val mainPiecesPos: MutableList<Float> = ArrayList(mutableListOf(0f, 1.7320508f))
        for (i in 30..150) {
            val pair = outerTrianglePoses[i]
            mainPiecesPos.add(pair.x)
            mainPiecesPos.add(pair.y)
        }
        outerPiecesVertexBuffer = BufferUtils.toFloatBuffer(mainPiecesPos.toFloatArray())
    }

    /**
     * Turns containing C sweep -120°; other notations use the parent's angle.
     */
    override fun getFullTurnAngle(turn: String): Float {
        return if (turn.contains("C")) {
            -120f
        } else super.getFullTurnAngle(turn)
    }


    /**
     * Builds new Face objects on every read, so offset is taken at its current value. Each array
     * lists piece indices for faces 0–3 in order. U, R, L and B each move two pieces on three
     * faces, while each C move turns pieces 0–3 of one face.
     */
    override val moves: Array<Face> get() {
        val U = Face("U", Vector3(0f,1f,0f), arrayOf(
            intArrayOf(1, 4),
            intArrayOf(1, 4),
            intArrayOf(1, 4),
            intArrayOf()
        ))
        val R = Face("R", Vector3(1.5f,-0.8660254f,0.8660254f).add(offset), arrayOf(
            intArrayOf(2, 5),
            intArrayOf(3, 6),
            intArrayOf(),
            intArrayOf(2, 5)
        ))
        val L = Face("L", Vector3(-1.5f,-0.8660254f,0.8660254f).add(offset), arrayOf(
            intArrayOf(3, 6),
            intArrayOf(),
            intArrayOf(2, 5),
            intArrayOf(1, 4)
        ))
        val B = Face("B", Vector3(0f,-0.8660254f,-1.7320508f).add(offset), arrayOf(
            intArrayOf(),
            intArrayOf(2, 5),
            intArrayOf(3, 6),
            intArrayOf(3, 6)
        ))
        // FC uses B's axis, RC uses L's, LC uses R's and DC uses U's.
        val FC = Face("FC", Vector3(0f,-0.8660254f,-1.7320508f).add(offset), arrayOf(
            intArrayOf(0, 1, 2, 3),
            intArrayOf(),
            intArrayOf(),
            intArrayOf()
        ))
        val RC = Face("RC", Vector3(-1.5f,-0.8660254f,0.8660254f).add(offset), arrayOf(
            intArrayOf(),
            intArrayOf(0, 1, 2, 3),
            intArrayOf(),
            intArrayOf()
        ))
        val LC = Face("LC", Vector3(1.5f,-0.8660254f,0.8660254f).add(offset), arrayOf(
            intArrayOf(),
            intArrayOf(),
            intArrayOf(0, 1, 2, 3),
            intArrayOf()
        ))
        val DC = Face("DC", Vector3(0f,1f,0f), arrayOf(
            intArrayOf(),
            intArrayOf(),
            intArrayOf(),
            intArrayOf(0, 1, 2, 3)
        ))
        return arrayOf(U, R, L, B, FC, RC, LC, DC)
    }
}
