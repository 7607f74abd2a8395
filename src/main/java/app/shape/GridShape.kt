/*
 * Splits one face of a box into square cells sized so the face's longest dimension fills the
 * inherited width, then shrinks size to the face's actual extent. Faces 0 and 2 use width by
 * height, 1 and 3 breadth by height, any other number width by breadth.
 */
package app.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import app.compose.ui.Shape

/** Grid of square cells covering one face of a width × breadth × height box. */
open class GridShape(
    private val width: Int,
    private val breadth: Int,
    private val height: Int,
    face: Int
) : Shape(face = face) {

    final override val faces: Array<Path>

    init {
        // size must be read before setFaceletSize overwrites it; for width 3, height 4, face 0 and
        // a width of 400, edge = 100 and size becomes 300 × 400.
        val edge = size.width / longestSide()
        val fs = ArrayList<Path>()
        val m = faceDimensions(face)
        val w = m[0]
        val h = m[1]
        // The outer loop steps down the y axis, so cells are stored left to right within each row,
        // rows top to bottom.
        repeat(w) { col ->
            repeat(h) { row ->
                val s = row * edge
                val t = col * edge
                val p = Path()
                p.addRect(Rect(Offset(s, t), Offset((row + 1) * edge, (col + 1) * edge)))
                fs += p
            }
        }
        faces = fs.toTypedArray()
        setFaceletSize(edge)
    }

    private fun longestSide(): Int = when (face) {
        0, 2 -> maxOf(width, height)
        1, 3 -> maxOf(breadth, height)
        else -> maxOf(width, breadth)
    }

    private fun faceDimensions(face: Int): Array<Int> = when (face) {
        0, 2 -> arrayOf(height, width)
        1, 3 -> arrayOf(height, breadth)
        else -> arrayOf(breadth, width)
    }

    private fun setFaceletSize(faceletSize: Float) {
        val (w, h) = when (face) {
            0, 2 -> width to height
            1, 3 -> breadth to height
            else -> width to breadth
        }
        size = Size(w * faceletSize, h * faceletSize)
    }
}
