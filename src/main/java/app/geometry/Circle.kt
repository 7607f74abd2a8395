package app.geometry

import android.util.Range
import java.nio.FloatBuffer
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import points.FloatPair

/**
 * Points are absolute coordinates, already offset by center, not relative to it.
 */
class Circle(val center: FloatPair, private val radius: Float) {
    val points: Array<FloatPair>

    companion object {
        /**
         * Construct a triangle fan made of the center, the lower points, a range of points from a
         * circle and the higher points.
         *
         * @param center        Center of the fan
         * @param pointsLower   Points added before the circle's points
         * @param pointsHigher  Points added after the circle's points
         * @param circle        Circle whose points are used
         * @param cp            Range of point indices to use from the circle
         * @param forceClose    If true, repeat the first of the lower points to close the loop
         *
         * @return A buffer containing info to draw the shape
         */
        fun buildFanBridge(
            center: FloatPair,
            pointsLower: Array<FloatPair>,
            pointsHigher: Array<FloatPair>,
            circle: Circle,
            cp: Range<Int>,
            forceClose: Boolean
        ): FloatBuffer {
            // The ArrayList will hold our points until we are ready to put them in the final buffer.
            // We don't know up-front how many points we'll need, so we'll need to grow it
            // dynamically.
            val pointList = arrayListOf(center.x, center.y)

            // Add the lower points
            for (p in pointsLower) {
                pointList += p.x
                pointList += p.y
            }

            // Add points from the circle
            for (i in cp.lower..cp.upper) {
                // Indices in cp must lie within 0..360, or this throws; the range is inclusive at
                // both ends.
                pointList += circle.points[i].x
                pointList += circle.points[i].y
            }

            // Add the higher points
            for (p in pointsHigher) {
                pointList += p.x
                pointList += p.y
            }

            // If we are closing the loop, repeat the first edge point
            if (forceClose) {
                // Requires pointsLower to be non-empty when forceClose is true, otherwise this
                // throws.
                pointList += pointsLower[0].x
                pointList += pointsLower[0].y
            }

            // Output is interleaved x,y pairs with the center first, e.g. center plus 3 points
            // gives 8 floats.
            return BufferUtils.toFloatBuffer(pointList.toFloatArray())
        }

        /**
         * Construct a triangle fan made of the center followed by ranges of points taken from two
         * circles.
         *
         * @param center      Center of the fan
         * @param c1          Circle 1
         * @param c2          Circle 2
         * @param p1          Range of point indices to use from circle 1
         * @param p2          Range of point indices to use from circle 2
         * @param forceClose  If true, repeat the first point of circle 1's range to close the loop
         *
         * @return A buffer containing info to draw the shape
         */
        fun buildFanArc(
            center: FloatPair,
            c1: Circle,
            c2: Circle,
            p1: Range<Int>,
            p2: Range<Int>,
            forceClose: Boolean
        ): FloatBuffer {
            val pointList = arrayListOf(center.x, center.y)

            // Add points from circle 1
            for (i in p1.lower..p1.upper) {
                // Both p1 and p2 are inclusive and must lie within 0..360.
                pointList += c1.points[i].x
                pointList += c1.points[i].y
            }

            // Add points from circle 2
            for (i in p2.lower..p2.upper) {
                pointList += c2.points[i].x
                pointList += c2.points[i].y
            }

            // If we are closing the loop, repeat the first edge point
            if (forceClose) {
                // Repeats circle 1's first used point so the last triangle of the fan joins back
                // to the first.
                pointList += c1.points[p1.lower].x
                pointList += c1.points[p1.lower].y
            }

            return BufferUtils.toFloatBuffer(pointList.toFloatArray())
        }
    }

    /**
     * Builds 361 points: index 0 and index 360 land on the same position, so a full 0..360 range
     * closes itself.
     */
    init {
        // The ArrayList will hold our points until they are copied into the points array:
        // one point per degree, from 0 to 360 inclusive.
        val pointList = arrayListOf<FloatPair>()

        // Note: the points are generated in a counter-clockwise direction, the same way we
        //       expect shapes to be traversed.

        for (i in 0..360) {
            // Index i is degrees; e.g. i = 90 gives the point at (center.x, center.y + radius), up
            // to float rounding.
            val radians = i * (PI / 180.0)
            val x = (radius * cos(radians)).toFloat()
            val y = (radius * sin(radians)).toFloat()

            val xAdjusted = x + center.x
            val yAdjusted = y + center.y

            pointList.add(FloatPair(xAdjusted, yAdjusted))
        }

        points = pointList.toTypedArray()
    }
}
