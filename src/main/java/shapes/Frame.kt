/*
 * Draws a square frame as SVG: a black background, a colored rounded rectangle inset from its
 * edges, and a small dark square over each corner. Each write builds these parts in buildString
 * from width, height, inset, rectSize and cornerSize, so changes to those fields show on the next
 * write. The companion holds one ready frame per color for callers to share.
 */
package shapes

import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Rectangle

/**
 * Represents a [Frame] as an [SVG] element.
 */
class Frame(color: Color) : Shape(Shape.defaultDimension, color) {

    /**
     * Corner radius of the colored border, used as both rx and ry; 0.0 gives square corners.
     */
    var rectSize = 12.0
    /**
     * Gap between the edge and the colored border on each side; with width 100 and inset 8 the
     * border runs from 8 to 92, so it is 84 units wide.
     */
    var inset: Double = 8.0
    /**
     * Side length of each corner square. Each square is centered on a frame corner, so half of it
     * lies past the edge; with 8.0 the top-left square spans -4 to 4.
     */
    var cornerSize: Double = 8.0

    init {
        width = Shape.defaultDimension.width
        height = Shape.defaultDimension.height
    }

    override fun buildString(sb: StringBuilder, level: Int) {
        try {
            // The parts are rebuilt on each write, so a shared frame holds one set, not one per write.
            children.clear()
            // Full-size black background; any area the inset border leaves uncovered shows as a
            // black rim.
            val background = Rectangle(0.0, 0.0, width.toDouble(), height.toDouble())
            background.setFill(Color.BLACK)
            appendChild(background)

            // fill shape color
            val border = RoundRect(inset, inset, rectSize, rectSize, width - 2 * inset, height - 2 * inset)
            border.setFill(color)
            appendChild(border)

            // corners
            val topLeft = RoundRect(
                -(cornerSize / 2),
                -(cornerSize / 2),
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            // All four corners use this same dark gray fill, whatever the frame color.
            topLeft.setFill(Color(26, 26, 26))
            appendChild(topLeft)

            val topRight = RoundRect(
                width - cornerSize / 2,
                -(cornerSize / 2),
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            topRight.setFill(Color(26, 26, 26))
            appendChild(topRight)

            val bottomLeft = RoundRect(
                -(cornerSize / 2),
                width - cornerSize / 2,
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            bottomLeft.setFill(Color(26, 26, 26))
            appendChild(bottomLeft)

            val bottomRight = RoundRect(
                width - cornerSize / 2,
                width - cornerSize / 2,
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            bottomRight.setFill(Color(26, 26, 26))
            appendChild(bottomRight)

            // Writes the parts appended above as this element's children.
            super.buildString(sb, level)
        } catch (e: Exception) {
        }
    }

    /**
     * Shared frames, one per color, each with the default inset, radius and corner size.
     */
    companion object {
        /** A rectangle with corners rounded by rx and ry. */
        private fun RoundRect(x: Double, y: Double, rx: Double, ry: Double, w: Double, h: Double) =
            Rectangle(x, y, w, h).apply { setAttribute("rx", "$rx"); setAttribute("ry", "$ry") }

        val redFrame = Frame(Color.RED)
        val blackFrame = Frame(Color.BLACK)
        val whiteFrame = Frame(Color.WHITE)
        val greenFrame = Frame(Color.GREEN)
        val blueFrame = Frame(Color.BLUE)
        val yellowFrame = Frame(Color.YELLOW)
        val orangeFrame = Frame(Color(255, 165, 0))
        val grayFrame = Frame(Color.GRAY)
    }
}
