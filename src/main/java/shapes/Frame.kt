package shapes

import svg.PuzzleState
import svg.RoundRect

/**
 * Represents a [Frame] as an [SVG] element.
 */
class Frame(color: PuzzleState) : Shape(Shape.defaultDimension, color) {

    var rectSize = 12.0
    var inset: Double = 8.0
    var cornerSize: Double = 8.0

    init {
        width = Shape.defaultDimension.width
        height = Shape.defaultDimension.height
    }

    override fun write(sb: StringBuilder, level: Int) {
        try {
            // The black background is added before the colored border, so the border is painted
            // over it.
            val background = RoundRect(0.0, 0.0, width.toDouble(), height.toDouble())
            background.fill(PuzzleState.BLACK)
            add(background)

            // fill shape color
            val border = RoundRect(inset, inset, rectSize, rectSize, width - 2 * inset, height - 2 * inset)
            border.fill(color)
            add(border)

            // corners
            val topLeft = RoundRect(
                -(cornerSize / 2),
                -(cornerSize / 2),
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            topLeft.fill(PuzzleState(26, 26, 26))
            add(topLeft)

            val topRight = RoundRect(
                width - cornerSize / 2,
                -(cornerSize / 2),
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            topRight.fill(PuzzleState(26, 26, 26))
            add(topRight)

            // The y position uses width rather than height. This only matches the bottom edge
            // while the frame is square.
            val bottomLeft = RoundRect(
                -(cornerSize / 2),
                width - cornerSize / 2,
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            bottomLeft.fill(PuzzleState(26, 26, 26))
            add(bottomLeft)

            val bottomRight = RoundRect(
                width - cornerSize / 2,
                width - cornerSize / 2,
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            bottomRight.fill(PuzzleState(26, 26, 26))
            add(bottomRight)

            // The parts are added on every call, so calling write again adds another set of parts.
            super.write(sb, level)
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * These frames are shared single instances, so changing one of their properties affects
         * every user of it.
         */
        val redFrame = Frame(PuzzleState.RED)
        val blackFrame = Frame(PuzzleState.BLACK)
        val whiteFrame = Frame(PuzzleState.WHITE)
        val greenFrame = Frame(PuzzleState.GREEN)
        val blueFrame = Frame(PuzzleState.BLUE)
        val yellowFrame = Frame(PuzzleState.YELLOW)
        val orangeFrame = Frame(PuzzleState(255, 165, 0))
        val grayFrame = Frame(PuzzleState.GRAY)
    }
}
