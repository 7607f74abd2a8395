/*
 * Renders the scramble library's SVG tree with Android graphics by walking it recursively.
 * toPicture records one pass of draw into a Picture of the SVG's size. draw turns each supported
 * shape into an Android Path, paints it, then descends into its children. Each element's transform
 * and stroke width stay inside a canvas save/restore pair, so they reach its descendants but not
 * its siblings.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import org.worldcubeassociation.tnoodle.svglite.Element
import org.worldcubeassociation.tnoodle.svglite.Ellipse
import org.worldcubeassociation.tnoodle.svglite.Rectangle
import org.worldcubeassociation.tnoodle.svglite.Svg

/**
 * Draws the scramble library's SVG element tree (svg, g, rect, ellipse/circle and path, with
 * fill, stroke, stroke-width and transform) on an Android Canvas.
 */
object SvgCanvas {

    fun toPicture(svg: Svg): Picture = Picture().apply {
        draw(svg, beginRecording(svg.size.width, svg.size.height))
        endRecording()
    }

    fun draw(element: Element, canvas: Canvas, inheritedStroke: Float = 1f) {
        canvas.save()
        val t = element.transform
        if (!t.isIdentity) {
            // The transform text is read as six comma-separated numbers a,b,c,d,e,f in SVG matrix
            // order. Android's row-major setValues needs a,c,e / b,d,f / 0,0,1, so
            // matrix(1,0,0,1,10,20) becomes a shift of 10 right and 20 down.
            val v = t.toSvgTransform().substringAfter("(").substringBefore(")").split(",").map { it.trim().toFloat() }
            canvas.concat(Matrix().apply { setValues(floatArrayOf(v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f)) })
        }
        // A width given as an attribute or a style, with any px suffix dropped, overrides the
        // parent's. Otherwise the parent's width carries on, and it is 1 at the root.
        val strokeWidth = (element.getAttribute("stroke-width") ?: element.getStyle("stroke-width"))
            ?.removeSuffix("px")?.toFloatOrNull() ?: inheritedStroke
        val path = when (element) {
            is Rectangle -> Path().apply {
                addRoundRect(
                    RectF(num(element, "x"), num(element, "y"), num(element, "x") + num(element, "width"), num(element, "y") + num(element, "height")),
                    num(element, "rx"), num(element, "ry"), Path.Direction.CW
                )
            }
            is Ellipse -> Path().apply {
                val rx = num(element, "rx")
                val ry = num(element, "ry")
                addOval(RectF(num(element, "cx") - rx, num(element, "cy") - ry, num(element, "cx") + rx, num(element, "cy") + ry), Path.Direction.CW)
            }
            is org.worldcubeassociation.tnoodle.svglite.Path -> Path().apply {
                // The library writes paths as "M x y L x y ... Z" only.
                val d = element.d.split(" ").filter { it.isNotEmpty() }
                var i = 0
                // Tokens are read left to right. M and L take the next two tokens as x and y and
                // advance by three, and any other token closes the subpath and advances by one.
                // For example, "M 0 0 L 4 0 Z" moves, draws one line, then closes.
                while (i < d.size) when (d[i]) {
                    "M" -> { moveTo(d[i + 1].toFloat(), d[i + 2].toFloat()); i += 3 }
                    "L" -> { lineTo(d[i + 1].toFloat(), d[i + 2].toFloat()); i += 3 }
                    else -> { close(); i++ }
                }
            }
            else -> null
        }
        if (path != null) {
            // A missing fill paints black, as SVG does by default, and "none" paints nothing. The
            // stroke is drawn only when given, and after the fill, so it lies on top.
            paint(element.getAttribute("fill") ?: "#000000", Paint.Style.FILL, strokeWidth)?.let { canvas.drawPath(path, it) }
            paint(element.getAttribute("stroke"), Paint.Style.STROKE, strokeWidth)?.let { canvas.drawPath(path, it) }
        }
        element.children.forEach { draw(it, canvas, strokeWidth) }
        canvas.restore()
    }

    private fun num(element: Element, name: String): Float =
        element.getAttribute(name)?.removeSuffix("px")?.toFloatOrNull() ?: 0f

    private fun paint(color: String?, style: Paint.Style, width: Float): Paint? {
        if (color == null || color == "none") return null
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = style
            this.color = android.graphics.Color.parseColor(color)
            strokeWidth = width
        }
    }
}
