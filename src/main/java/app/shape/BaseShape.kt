/*
 * Builds the faces of an equilateral triangle: an inner triangle and three six-sided corner
 * regions bounded by the inner triangle and the midpoints of both triangles' edges. The
 * constructor stores whatever buildFaces returns, which subclasses may override, and fixed
 * colours, indices and a size factor are handed to the Shape base through overrides.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import app.compose.ui.Shape
import app.geometry.GeometryUtils
import app.geometry.Triangle
import points.FloatPair

/** Equilateral triangle split into an inner triangle and three surrounding regions. */
open class BaseShape : Shape() {

    private var faceArray: Array<Path> = arrayOf()

    init {
        // An override of buildFaces called from here runs before the subclass's own property
        // initializers, so it may rely only on state inherited from Shape.
        faceArray = buildFaces()
    }

    override val faces: Array<Path>
        get() = faceArray

    protected open fun buildFaces(): Array<Path> {
        val f = ArrayList<Path>()

        // scale the height by sqrt(3)/2 so the triangle is equilateral
        val w0 = size.width
        // The inherited size is changed in place, so building twice would shrink the height again;
        // for example, 300 × 300 becomes about 300 × 259.8.
        val h = size.height * 0.8660254f
        size = Size(w0, h)

        // w is a ninth of the new height and h2 a sixth of the width; for 300 wide, w ≈ 28.87 and
        // h2 = 50.
        val w = size.height / 9f
        val h2 = size.width / 6

        val large = Triangle(
            FloatPair(size.width / 2f, 0f),
            FloatPair(size.width.toFloat(), size.height.toFloat()),
            FloatPair(0f, size.height.toFloat())
        )
        // The inner apex sits at y = 4w and the base at y = 7w, from x = 2·h2 to 4·h2, giving base
        // 100 and height 3w ≈ 86.6 at width 300, the outer triangle's proportions.
        val medium = Triangle(
            FloatPair(size.width / 2f, 4 * w),
            FloatPair(4 * h2.toFloat(), 7 * w),
            FloatPair(2 * h2.toFloat(), 7 * w)
        )

        // Each pair joins an inner edge's midpoint with the midpoint of the parallel outer edge,
        // so neighbouring corner regions share these connecting segments.
        val lm1 = GeometryUtils.midpoint(medium.vertexA, medium.vertexB)
        val lm2 = GeometryUtils.midpoint(large.vertexA, large.vertexB)
        val lm3 = GeometryUtils.midpoint(medium.vertexC, medium.vertexA)
        val lm4 = GeometryUtils.midpoint(large.vertexC, large.vertexA)
        val lm5 = GeometryUtils.midpoint(medium.vertexB, medium.vertexC)
        val lm6 = GeometryUtils.midpoint(large.vertexB, large.vertexC)

        run {
            val p = Path()
            p.moveTo(medium.vertexA.x.toFloat(), medium.vertexA.y.toFloat())
            p.lineTo(medium.vertexB.x.toFloat(), medium.vertexB.y.toFloat())
            p.lineTo(medium.vertexC.x.toFloat(), medium.vertexC.y.toFloat())
            p.close()
            f += p
        }
        // Corner regions follow vertex order A, B, C, so faces 1 to 3 sit at the apex, lower right
        // and lower left.
        run {
            val p = Path()
            p.moveTo(medium.vertexA.x.toFloat(), medium.vertexA.y.toFloat())
            p.lineTo(lm1.x.toFloat(), lm1.y.toFloat())
            p.lineTo(lm2.x.toFloat(), lm2.y.toFloat())
            p.lineTo(large.vertexA.x.toFloat(), large.vertexA.y.toFloat())
            p.lineTo(lm4.x.toFloat(), lm4.y.toFloat())
            p.lineTo(lm3.x.toFloat(), lm3.y.toFloat())
            p.close()
            f += p
        }
        run {
            val p = Path()
            p.moveTo(medium.vertexB.x.toFloat(), medium.vertexB.y.toFloat())
            p.lineTo(lm1.x.toFloat(), lm1.y.toFloat())
            p.lineTo(lm2.x.toFloat(), lm2.y.toFloat())
            p.lineTo(large.vertexB.x.toFloat(), large.vertexB.y.toFloat())
            p.lineTo(lm6.x.toFloat(), lm6.y.toFloat())
            p.lineTo(lm5.x.toFloat(), lm5.y.toFloat())
            p.close()
            f += p
        }
        run {
            val p = Path()
            p.moveTo(medium.vertexC.x.toFloat(), medium.vertexC.y.toFloat())
            p.lineTo(lm5.x.toFloat(), lm5.y.toFloat())
            p.lineTo(lm6.x.toFloat(), lm6.y.toFloat())
            p.lineTo(large.vertexC.x.toFloat(), large.vertexC.y.toFloat())
            p.lineTo(lm4.x.toFloat(), lm4.y.toFloat())
            p.lineTo(lm3.x.toFloat(), lm3.y.toFloat())
            p.close()
            f += p
        }
        return f.toTypedArray()
    }

    override fun colors(): Array<Color> {
        val p = Color.Companion
        return arrayOf(
            p.Green,
            p.Blue,
            p.Red,
            p.Yellow,
            p.Gray
        )
    }

    override fun faceIndices(): Array<Int> = arrayOf(0, 1, 2, 3, 4)

    override fun sizeFactor(): Float = 2.25f
}
