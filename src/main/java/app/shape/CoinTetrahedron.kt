package app.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation

/**
 * Coin tetrahedron face, as the tetrahedron renderer draws it: the triangle cut by circles about
 * each corner through the edge midpoints, giving the centre piece, three rings and, inside
 * smaller circles, three corner caps (centre, rings A B C, caps A B C, A the top corner).
 */
class CoinTetrahedron private constructor() : BaseShape() {

    companion object {
        val instance = CoinTetrahedron()
    }

    override fun buildFaces(): Array<Path> {
        size = size.copy(height = size.width * 0.8660254f)
        val corners = listOf(Offset(size.width / 2, 0f), Offset(size.width, size.height), Offset(0f, size.height))
        val triangle = Path().apply {
            moveTo(corners[0].x, corners[0].y); lineTo(corners[1].x, corners[1].y); lineTo(corners[2].x, corners[2].y); close()
        }
        fun disk(center: Offset, radius: Float) = Path().apply { addOval(Rect(center, radius)) }
        fun op(operation: PathOperation, a: Path, b: Path) = Path().apply { op(a, b, operation) }
        val big = corners.map { disk(it, size.width / 2) }
        val small = corners.map { disk(it, size.width * 0.2886751f) }
        val centre = big.fold(triangle) { rest, d -> op(PathOperation.Difference, rest, d) }
        val rings = corners.indices.map { op(PathOperation.Difference, op(PathOperation.Intersect, triangle, big[it]), small[it]) }
        val caps = corners.indices.map { op(PathOperation.Intersect, triangle, small[it]) }
        return (listOf(centre) + rings + caps).toTypedArray()
    }
}
