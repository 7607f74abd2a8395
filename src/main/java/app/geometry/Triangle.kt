package app.geometry

import androidx.compose.ui.graphics.Path
import java.nio.FloatBuffer
import points.FloatPair

class Triangle(val vertexA: FloatPair, val vertexB: FloatPair, val vertexC: FloatPair) {
    companion object

    private fun edgeEndpoints(edge: Int): Array<FloatPair> {
        return when (edge) {
            0 -> arrayOf(vertexA, vertexB)
            1 -> arrayOf(vertexB, vertexC)
            else -> arrayOf(vertexA, vertexC)
        }
    }

    /**
     * Twice the signed area of (test, pair1, pair2); its sign tells which side of the line
     * pair1-pair2 the test point lies on.
     */
    private fun sign(
        test: FloatPair,
        pair1: FloatPair,
        pair2: FloatPair
    ) = (test.x - pair2.x) * (pair1.y - pair2.y) -
            (pair1.x - pair2.x) * (test.y - pair2.y)

    /**
     * Convert the triangle into a closed Path.
     *
     * @return A Path representation of this triangle (its edges and interior)
     */
    fun toPath(): Path {
        val path = Path()
        path.moveTo(vertexA.x, vertexA.y)
        path.lineTo(vertexB.x, vertexB.y)
        path.lineTo(vertexC.x, vertexC.y)

        // close the path back to the first vertex
        path.close()

        return path
    }

    /**
     * Return the triangle's centroid.  This is the point where the triangle would balance if it
     * was made out of paper and pressed flat.  It is simply the average of the triangle's points.
     *
     * @return Centroid of the triangle
     *
     */
    fun centroid(): FloatPair {
        return FloatPair(
            (vertexA.x + vertexB.x + vertexC.x) / 3,
            (vertexA.y + vertexB.y + vertexC.y) / 3,
        )
    }

    /**
     * A FloatBuffer containing the triangle's 3 points.
     */
    fun toFloatBuffer(): FloatBuffer {
        val pointList = arrayListOf<Float>()

        pointList.add(vertexA.x)
        pointList.add(vertexA.y)
        pointList.add(vertexB.x)
        pointList.add(vertexB.y)
        pointList.add(vertexC.x)
        pointList.add(vertexC.y)

        return BufferUtils.toFloatBuffer(pointList.toFloatArray())
    }

    /**
     * Edge 0 is A-B, edge 1 is B-C, and any other value maps to A-C.
     */
    fun edgeMidpoint(edge: Int): FloatPair {
        val pair = edgeEndpoints(edge)

        return GeometryUtils.midpoint(pair[0], pair[1])
    }

    /**
     * Determines whether the pair of floating points is contained by the triangle's edges (including
     * along the edges).
     *
     * @param pair point to test
     *
     * @return true if the point lies inside the triangle's edges, otherwise false
     */
    fun contains(pair: FloatPair): Boolean {
        val d1 = sign(pair, vertexA, vertexB)
        val d2 = sign(pair, vertexB, vertexC)
        val d3 = sign(pair, vertexC, vertexA)

        // Zeros count as neither sign, so points on an edge or vertex are reported as contained.
        val has_neg = (d1 < 0) || (d2 < 0) || (d3 < 0)
        val has_pos = (d1 > 0) || (d2 > 0) || (d3 > 0)

        // Inside means all non-zero signs agree; this holds for either vertex winding order.
        return (!(has_neg && has_pos))
    }
}
