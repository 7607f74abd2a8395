/*
 * Builds the three face paths of a square face: a circle inscribed in a box inset by a sixth of
 * the width on each side, and the two regions between that circle and the square, split along the
 * diagonal from top-left to bottom-right.
 */
package app.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import app.compose.ui.Shape

/** Square face divided into an inscribed circle and the two halves of the area around it. */
class ArcShape(face: Int) : Shape(face = face) {
    override val faces: Array<Path>

    init {
        val fs = ArrayList<Path>()
        // With a width of 60 the inset is 10, so the circle has centre (30, 30) and radius 20.
        val inset = size.width / 6f
        val bounds = Rect(inset, inset, size.width - inset, size.width - inset)
        fs += Path().apply {
            moveTo(inset, inset)
            arcTo(bounds, 225f, 180f, true)
            arcTo(bounds, 45f, 180f, true)
        }
        fs += Path().apply {
            lineTo(inset, inset)
            arcTo(bounds, 225f, 180f, false)
            lineTo(size.width, size.width)
            lineTo(size.width, 0f)
            close()
        }
        fs += Path().apply {
            lineTo(inset, inset)
            // The negative sweep runs from 225° back to 45° through the lower-left side of the
            // circle.
            arcTo(bounds, 225f, -180f, false)
            lineTo(size.width, size.width)
            lineTo(0f, size.width)
            close()
        }
        faces = fs.toTypedArray()
    }

    override fun rotation(): Float = when (face) {
        1, 3, 4, 5 -> -90f
        else -> 0f
    }
}
