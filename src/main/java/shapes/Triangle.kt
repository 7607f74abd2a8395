/*
 * Draws a right triangle as a single SVG path, filled with the shape's color and outlined in
 * black. The first write builds the path and keeps it in polygon, so later writes only reset its
 * fill, stroke and stroke width. The companion offers shared triangles for each color, plus a set
 * of flat frames with a thin inset and no rounding or corner squares.
 */
package shapes

import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Path
import org.worldcubeassociation.tnoodle.svglite.Point2D

/**
 * Represents a triangle as an [SVG] element.
 */
class Triangle(color: Color) : Shape(Shape.defaultDimension, color) {

    /**
     * Outline width, written as the stroke-width attribute on each write.
     */
    private var strokeWidth = 4
    private var polygon: Path? = null
    /**
     * Vertices come from width and height at construction. With the default 100 by 100 they are
     * (0,0), (0,100) and (100,100), which puts the right angle at the bottom left. Changing width
     * or height later does not move them.
     */
    private var points = listOf(
        Point2D.Double(0.0, 0.0),
        Point2D.Double(0.0, height.toDouble()),
        Point2D.Double(width.toDouble(), height.toDouble())
    )

    init {
        width = Shape.defaultDimension.width
        height = Shape.defaultDimension.height
    }

    override fun buildString(sb: StringBuilder, level: Int) {
        // Builds the path with a moveTo to the first vertex and a lineTo for each remaining one,
        // then closes it back to the start.
        val shape = polygon ?: Path().also {
            it.moveTo(points[0].x, points[0].y)
            points.drop(1).forEach { p -> it.lineTo(p.x, p.y) }
            it.closePath()
            appendChild(it)
            polygon = it
        }
        shape.setFill(color)
        shape.setStroke(Color.BLACK)
        shape.setAttribute("stroke-width", strokeWidth.toString())
        // The polygon is added on the first call only; later writes reuse it.
        super.buildString(sb, level)
    }

    companion object {
        val redTriangle = Triangle(Color.RED)
        val blackTriangle = Triangle(Color.BLACK)
        val whiteTriangle = Triangle(Color.WHITE)
        val greenTriangle = Triangle(Color.GREEN)
        val blueTriangle = Triangle(Color.BLUE)
        val yellowTriangle = Triangle(Color.YELLOW)
        val orangeTriangle = Triangle(Color(255, 165, 0))
        val grayTriangle = Triangle(Color.GRAY)

        /**
         * Frames with square corners and no corner squares. An inset of 0.75 on a side of 100
         * gives a colored square 98.5 wide starting at 0.75, which leaves a thin black rim.
         */
        val whiteFrame = Frame(Color.WHITE).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val blueFrame = Frame(Color.BLUE).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val redFrame = Frame(Color.RED).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val yellowFrame = Frame(Color.YELLOW).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val greenFrame = Frame(Color.GREEN).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val orangeFrame = Frame(Color(255, 165, 0)).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val grayFrame = Frame(Color.GRAY).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }
    }
}
