package app.geometry

import points.FloatPair

/**
 * Represents an edge (line segment).
 */
class Segment(private val start: FloatPair, private val end: FloatPair) {
    private fun interpolate(m: Int, n: Int): FloatPair {
        // Weighted average with weight m toward end; e.g. m=1, n=3 gives the point a quarter of
        // the way from start.
        val x = ((end.x * m) + (start.x * n)) / (m + n)
        val y = ((end.y * m) + (start.y * n)) / (m + n)

        return FloatPair(x, y)
    }

    /**
     * Subdivide the segment into N equidistant chunks.  The order chunks is from this edge's
     * start point to its end point, at incremental intervals along the line segment that
     * connects the two points.
     *
     * @param chunks    The number of equidistant chunks
     *
     * @return List of points that form the subdivisions
     */
    fun subdivide(chunks: Int): List<FloatPair> {
        val points = arrayListOf<FloatPair>()

        points += start
        // Yields chunks + 1 points in total; with chunks of 1 or less only start and end are
        // returned.
        for (i in 1..<chunks) {
            points += interpolate(i, chunks - i)
        }
        points += end

        return points
    }
}
