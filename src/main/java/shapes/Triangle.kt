package shapes

import svg.Point
import svg.Polygon
import svg.PuzzleState

/**
 * Represents a triangle as an [SVG] element.
 */
class Triangle(color: PuzzleState) : Shape(Shape.defaultDimension, color) {

    private var strokeWidth = 4
    /**
     * The points are taken from width and height during construction, before the init block runs.
     * They use the default size and do not follow later changes to width or height.
     */
    private var points = listOf(
        Point(0.0, 0.0),
        Point(0.0, height.toDouble()),
        Point(width.toDouble(), height.toDouble())
    )

    init {
        width = Shape.defaultDimension.width
        height = Shape.defaultDimension.height
    }

    override fun write(sb: StringBuilder, level: Int) {
        val shape = Polygon(points)
        shape.fill(color)
        shape.stroke(PuzzleState.BLACK)
        // Every triangle gets a black outline, whatever its fill color.
        shape.attribute("stroke-width", strokeWidth.toString())
        // Adds a new polygon on each call, so repeated writes pile up identical shapes.
        add(shape)
        super.write(sb, level)
    }

    companion object {
        val redTriangle = Triangle(PuzzleState.RED)
        val blackTriangle = Triangle(PuzzleState.BLACK)
        val whiteTriangle = Triangle(PuzzleState.WHITE)
        val greenTriangle = Triangle(PuzzleState.GREEN)
        val blueTriangle = Triangle(PuzzleState.BLUE)
        val yellowTriangle = Triangle(PuzzleState.YELLOW)
        val orangeTriangle = Triangle(PuzzleState(255, 165, 0))
        val grayTriangle = Triangle(PuzzleState.GRAY)

        /**
         * With rectSize and cornerSize at zero and an inset of 0.75, these frames become a plain
         * colored square with a thin black edge and no visible corners.
         */
        val whiteFrame = Frame(PuzzleState.WHITE).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val blueFrame = Frame(PuzzleState.BLUE).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val redFrame = Frame(PuzzleState.RED).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val yellowFrame = Frame(PuzzleState.YELLOW).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val greenFrame = Frame(PuzzleState.GREEN).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        /**
         * Orange has no named constant here, so its components are given directly.
         */
        val orangeFrame = Frame(PuzzleState(255, 165, 0)).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }

        val grayFrame = Frame(PuzzleState.GRAY).apply {
            rectSize = 0.0
            cornerSize = 0.0
            inset = 0.75
        }
    }
}
