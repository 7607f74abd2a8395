package shapes

import android.graphics.Bitmap
import android.graphics.Canvas
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg

/**
 * Base class for a single-colored shape that is written as SVG.
 */
abstract class Shape(dimension: Dimension, val color: Color) : Svg(dimension) {

    companion object {
        /**
         * The shared size, 100 by 100, that toBitmap uses unless width or height is changed.
         */
        val defaultDimension = Dimension(100, 100)
    }

    var width = defaultDimension.width
    var height = defaultDimension.height

    /**
     * Convert the [Shape] into a [Bitmap].
     * @return a [Bitmap] representing the specified shape.
     */
    fun toBitmap(): Bitmap {
        // Writing this shape's SVG text builds its parts, which are then drawn, so the bitmap is
        // exactly as large as width and height.
        toString()
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Paints white first, so areas the SVG leaves uncovered are white rather than transparent.
        canvas.drawRGB(255, 255, 255)
        SvgCanvas.draw(this, canvas)
        return bitmap
    }
}
