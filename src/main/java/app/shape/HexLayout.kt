/*
 * Replaces the base triangle's straight-edged faces with seven curved ones: the inner triangle,
 * three small regions at its vertices and three outer corner regions, bounded by arcs of three
 * circles. The private constructor and companion-held instance make every caller share one object,
 * whose faces are built once during BaseShape's initialisation.
 */
package app.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import app.geometry.Triangle
import points.FloatPair

/** Variant of [BaseShape] whose outer regions are bounded by circular arcs. */
class HexLayout private constructor() : BaseShape() {

    companion object {
        private val instance = HexLayout()
        fun getInstance(): HexLayout = instance
    }

    override fun buildFaces(): Array<Path> {
        val f = ArrayList<Path>()
        // This override replaces buildFaces entirely, so it repeats the base scaling of the
        // height.
        val w0 = size.width
        val h = size.height * 0.8660254f
        size = Size(w0, h)
        val w = size.height / 9f
        val h2 = size.width / 6
        val large = Triangle(
            FloatPair(size.width / 2f, 0f),
            FloatPair(size.width.toFloat(), size.height.toFloat()),
            FloatPair(0f, size.height.toFloat())
        )
        val medium = Triangle(
            FloatPair(size.width / 2f, 4 * w),
            FloatPair(4 * h2.toFloat(), 7 * w),
            FloatPair(2 * h2.toFloat(), 7 * w)
        )

        // arcs are centred on the edge midpoints of the outer triangle
        val c = w * 5
        val sm1 = large.edgeMidpoint(1)
        val sm2 = large.edgeMidpoint(2)
        val bb0 = large.edgeMidpoint(0)
        // Rect(center, radius) builds each circle's bounding square; the radius c is five w units,
        // about 144.3 for a 300-wide shape.
        val sp0 = Rect(Offset(sm1.x.toFloat(), sm1.y.toFloat()), c)
        val sp1 = Rect(Offset(sm2.x.toFloat(), sm2.y.toFloat()), c)
        val sp2 = Rect(Offset(bb0.x.toFloat(), bb0.y.toFloat()), c)

        f += medium.toPath()
        // arcTo without a forced move draws a straight line from the current point to the arc's
        // start, so each small region runs from an inner vertex onto one arc, along a second arc,
        // and closes back.
        var p = Path()
        p.moveTo(medium.vertexC.x.toFloat(), medium.vertexC.y.toFloat())
        p.arcTo(sp2, 150f, 28f, false); p.arcTo(sp0, 242f, 28f, false); p.close(); f += p
        p = Path(); p.moveTo(medium.vertexA.x.toFloat(), medium.vertexA.y.toFloat())
        p.arcTo(sp0, 270f, 28f, false); p.arcTo(sp1, 2f, 28f, false); p.close(); f += p
        p = Path(); p.moveTo(medium.vertexB.x.toFloat(), medium.vertexB.y.toFloat())
        p.arcTo(sp1, 30f, 28f, false); p.arcTo(sp2, 122f, 28f, false); p.close(); f += p

        // Each 56° outer arc spans exactly the two 28° arcs that the neighbouring small regions
        // use on the same circle, such as 242–270 and 270–298 on sp0, so these regions share their
        // curved borders.
        p = Path(); p.moveTo(large.vertexA.x.toFloat(), large.vertexA.y.toFloat())
        large.edgeMidpoint(2).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }
        p.arcTo(sp0, 242f, 56f, false); large.edgeMidpoint(0).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }; p.close(); f += p
        p = Path(); p.moveTo(large.vertexB.x.toFloat(), large.vertexB.y.toFloat())
        large.edgeMidpoint(0).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }
        p.arcTo(sp1, 2f, 56f, false); large.edgeMidpoint(1).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }; p.close(); f += p
        p = Path(); p.moveTo(large.vertexC.x.toFloat(), large.vertexC.y.toFloat())
        large.edgeMidpoint(1).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }
        p.arcTo(sp2, 122f, 56f, false); large.edgeMidpoint(2).let { p.lineTo(it.x.toFloat(), it.y.toFloat()) }; p.close(); f += p
        return f.toTypedArray()
    }
}
